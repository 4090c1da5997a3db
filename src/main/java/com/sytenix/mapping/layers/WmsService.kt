package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSService
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * A service that holds Web Map Service (WMS) information.
 *
 * @param url The WMS service URL.
 * @property serviceInfo Details about the Web Map Service.
 * @property customParameters Custom parameters of the Web Map Service.
 * @property version Web Map Service version.
 */
public class WmsService internal constructor(internal val coreWmsService: CoreWMSService) : Loadable {
  public constructor(url: String) : this(CoreWMSService(url))

  /**
   * Load status, loading, retrying and cancelling all go through this one LoadableImplWithCore on
   * the same core service.
   */
  private val loadableImpl = LoadableImplWithCore(coreWmsService)

  override fun cancelLoad() {
    loadableImpl.cancelLoad()
  }

  /**
   * The map is converted once and kept; every later read returns the same MutableDictionaryImpl,
   * exposed as a read-only Map.
   */
  private var _customParameters: MutableDictionaryImpl<String, String>? = null
  public val customParameters: Map<String, String>
    get() = _customParameters ?: coreWmsService.customParameters.convertToPublic<String, String>().also {
      _customParameters = it
    }

  override val loadStatus: StateFlow<LoadStatus> by loadableImpl::loadStatus

  /**
   * Only the first converted serviceInfo is kept; later reads return that instance.
   */
  private var _serviceInfo: WmsServiceInfo? = null
  public val serviceInfo: WmsServiceInfo
    get() = _serviceInfo ?: WmsServiceInfo.Factory.convertToPublic(coreWmsService.serviceInfo)!!.also {
      _serviceInfo = it
    }

  public val url: String by coreWmsService::url

  /**
   * version is converted on every read, and an unmapped core value throws
   * IllegalArgumentException.
   */
  public val version: WmsVersion
    get() = WmsVersion.Factory.convertToPublic(coreWmsService.version)

  override suspend fun load(): Result<Unit> = loadableImpl.load()

  override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

  internal object Factory : WrappingFactory<CoreWMSService, WmsService>(
    ::WmsService
  )
}
