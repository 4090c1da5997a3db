package com.sytenix.mapping.layers

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSService
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * A loadable WFS service, giving access to the service's URL, its metadata and custom
 * request parameters.
 */
public class WfsService(internal val coreWfsService: CoreWFSService) : Loadable {
    /**
     * Creates a [WfsService] for the service at the given [url].
     */
    public constructor(url: String) : this(CoreWFSService(url))

    /**
     * Loading, retrying, cancelling and the load status all go through this one object, so they
     * report on the same core service.
     */
    private val loadableImpl = LoadableImplWithCore(coreWfsService)

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    private lateinit var _customParameters: MutableDictionaryImpl<String, String>

    /**
     * A dictionary of any custom parameters of the WFS service.
     * The dictionary keys and values must be strings.
     */
    public val customParameters: Map<String, String>
        get() {
            // Wrapped on first read and then kept, so every later read returns the same dictionary
            // object.
            if (!::_customParameters.isInitialized) {
                _customParameters = coreWfsService.customParameters.convertToPublic<String, String>()
            }
            return _customParameters
        }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * Holds the wrapped service info once a read has produced a non-null value.
     */
    private var _serviceInfo: WfsServiceInfo? = null

    /**
     * The metadata of the WFS service.
     */
    public val serviceInfo: WfsServiceInfo?
        get() = _serviceInfo ?: WfsServiceInfo.Factory.convertToPublic(coreWfsService.serviceInfo).also {
            // Only a non-null result is kept, so reads that get null keep asking the core until
            // one succeeds.
            _serviceInfo = it
        }

    /**
     * The URL to the WFS service.
     */
    public val url: String
        get() = coreWfsService.url

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }

    public object Factory : WrappingFactory<CoreWFSService, WfsService>(::WfsService)
}
