package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyLayerResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.popup.Popup

/**
 * Wraps a core identify result. The list properties call convertToPublic on every read and keep
 * nothing here; only error and layerContent are stored after the first conversion.
 */
public class IdentifyLayerResult(
    internal val coreIdentifyLayerResult: CoreIdentifyLayerResult
) {
    /**
     * Holds the converted error so later reads return the same object. While the core error is
     * null, nothing is stored and each read asks the core again.
     */
    private var _error: Throwable? = null

    /**
     * The error, if any, if the identify operation had errors. Null otherwise.
     * 發生錯誤
     */
    public val error: Throwable?
        get() = _error ?: coreIdentifyLayerResult.error?.convertToPublic().also {
            _error = it
        }

    /**
     * A list of GeoElement objects representing the individual identify results.
     * 识别结果集合
     */
    public val geoElements: List<GeoElement>
        get() = coreIdentifyLayerResult.geoElements.convertToPublic()

    private lateinit var _layerContent: LayerContent

    /**
     * The layer that was identified.
     * 识别图层
     */
    public val layerContent: LayerContent
        get() {
            if (!::_layerContent.isInitialized) {
                // The !! throws if the core reports no layer content, and the cast throws if the
                // converted object is not a LayerContent. After one success the stored value is
                // always returned.
                _layerContent = coreIdentifyLayerResult.layerContent.convertToPublic<Any>()!! as LayerContent
            }
            return _layerContent
        }

    /**
     * A list of Popup objects associated with the individual identify results.
     * popup
     */
    public val popups: List<Popup>
        get() = coreIdentifyLayerResult.popups.convertToPublic()

    /**
     * Results of nested sublayers.
     * 与子图层相关的识别结果
     */
    public val sublayerResults: List<IdentifyLayerResult>
        get() = coreIdentifyLayerResult.sublayerResults.convertToPublic()

    /**
     * True if the identify request exceeded the maximum number of results.
     * 是否超过最大结果数限制
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreIdentifyLayerResult.isTransferLimitExceeded

    public object Factory : WrappingFactory<CoreIdentifyLayerResult, IdentifyLayerResult>(
        ::IdentifyLayerResult
    )
}
