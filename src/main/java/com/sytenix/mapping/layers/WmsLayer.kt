package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.StateFlow

/**
 * Every public constructor passes addToCache = true, so any layer built by callers is registered
 * in Factory's cache.
 */
public class WmsLayer internal constructor(
    internal val coreWmsLayer: CoreWMSLayer,
    addToCache: Boolean
) :
    ImageAdjustmentLayer(coreWmsLayer), Refreshable, TimeAware {

    /**
     * Initialize a [WmsLayer] with a [String] [url] that points to the WMS source and the names
     * of the layers to show, [layerNames].
     */
    public constructor(url: String, layerNames: Iterable<String>) : this(
        CoreWMSLayer(
            url,
            layerNames.createCoreVector(CoreElementType.STRING)
        ), true
    )

    /**
     * Initializes a [WmsLayer] with the given [item].
     */
    public constructor(
        item: Item
    ) : this(CoreWMSLayer(item.coreItem), true) {
        _item = item
    }

    /**
     * Initializes a [WmsLayer] with a list of [WmsLayerInfo]s.
     */
    public constructor(layerInfos: Iterable<WmsLayerInfo>) : this(
        CoreWMSLayer(
            layerInfos.createCoreVector(CoreElementType.WMSLAYERINFO)
        ), true
    )

    /**
     * Shares the cache that the init block fills, so this core layer maps back to its registered
     * wrapper.
     */
    public object Factory :
        WrapperCachingFactory<CoreWMSLayer, WmsLayer>(::WmsLayer)

    private val refreshableImpl: RefreshableImpl = RefreshableImpl(coreWmsLayer)
    private val timeAwareImpl: TimeAwareImpl = TimeAwareImpl(coreWmsLayer)

    /**
     * Initializers run in declaration order, so a wrapper is only cached after refreshableImpl and
     * timeAwareImpl exist.
     */
    init {
        // Register this wrapper so the core layer maps back to it.
        if (addToCache) {
            Factory.cache(coreWmsLayer, this)
        }
    }

    private lateinit var _customParameters: MutableDictionaryImpl<String, String>

    /**
     * A dictionary of any custom parameters of the layer.
     * The dictionary keys and values must be strings.
     */
    public val customParameters: Map<String, String>
        get() {
            // Wrapped on first read and then kept, so every later read returns the same dictionary
            // object.
            if (!::_customParameters.isInitialized) {
                _customParameters = coreWmsLayer.customParameters.convertToPublic<String, String>()
            }
            return _customParameters
        }

    private lateinit var _layerInfos: MutableListImpl<WmsLayerInfo>

    /**
     * A list of the [WmsLayerInfo]s of the layer.
     */
    public val layerInfos: List<WmsLayerInfo>
        get() {
            // Same lazy pattern: one list wrapper is built on first read and reused afterwards.
            if (!::_layerInfos.isInitialized) {
                _layerInfos = coreWmsLayer.layerInfos.convertToPublic<WmsLayerInfo>()
            }
            return _layerInfos
        }

    private lateinit var _layerNames: MutableListImpl<String>

    /**
     * A list of layer names to show.
     */
    public val layerNames: List<String>
        get() {
            // Same lazy pattern: one list wrapper is built on first read and reused afterwards.
            if (!::_layerNames.isInitialized) {
                _layerNames = coreWmsLayer.layerNames.convertToPublic<String>()
            }
            return _layerNames
        }

    /**
     * Get or set the preferred format returned by the map service when exporting an image.
     */
    public var preferredImageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreWmsLayer.preferredImageFormat)
        set(value) {
            // Nothing is cached here, so the getter always converts the core's current value.
            coreWmsLayer.preferredImageFormat = value.coreMapServiceImageFormat
        }

    private lateinit var _sublayers: StateFlow<List<WmsSublayer>>

    /**
     * A list of sublayers contained in the layer.
     */
    public val sublayers: StateFlow<List<WmsSublayer>>
        get() {
            // Built once, so every collector shares a single flow over the core sublayer
            // collection.
            if (!::_sublayers.isInitialized) {
                _sublayers = ObservableListFlow(coreWmsLayer.sublayers)
            }
            return _sublayers
        }

    /**
     * The URL of the WMS service.
     */
    public val url: String?
        get() = coreWmsLayer.url

    /**
     * The version of the WMS service.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsLayer.version)

    /**
     * A [TimeExtent] reflecting the layer's full time extent.
     */
    override val fullTimeExtent: StateFlow<TimeExtent?>
        get() = timeAwareImpl.fullTimeExtent

    /**
     * A [TimeValue] indicating in what time intervals the time animation should be.
     */
    override val timeInterval: TimeValue
        get() = timeAwareImpl.timeInterval!!

    /**
     * A [TimeValue] that expresses a lag in time.
     */
    override var timeOffset: TimeValue?
        get() = timeAwareImpl.timeOffset
        set(value) {
            timeAwareImpl.timeOffset = value
        }

    /**
     * Whether the layer advertises support for time filtering.
     */
    override val supportsTimeFiltering: Boolean
        get() = timeAwareImpl.supportsTimeFiltering

    /**
     * A boolean indicating whether time filtering is enabled on the layer.
     */
    override var isTimeFilteringEnabled: Boolean
        get() = timeAwareImpl.isTimeFilteringEnabled
        set(value) {
            timeAwareImpl.isTimeFilteringEnabled = value
        }

    /**
     * Get or set the refresh interval to control automatic refresh in milliseconds.
     */
    public override var refreshInterval: Long?
        get() = refreshableImpl.refreshInterval
        set(value) {
            refreshableImpl.refreshInterval = value
        }

    /**
     * Fetches the layer's images again from the service.
     */
    override fun refresh() {
        refreshableImpl.refresh()
    }

    /**
     * Clones this [Layer].
     */
    override fun clone(): WmsLayer{
        // The core clone is cast back to CoreWMSLayer before it is wrapped. If the factory returns
        // null, !! throws NullPointerException, so this method never returns null.
        return Factory.convertToPublic(coreWmsLayer.clone() as CoreWMSLayer)!!
    }
}
