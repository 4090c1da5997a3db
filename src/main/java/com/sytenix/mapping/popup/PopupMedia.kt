package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CorePopupMedia
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ChartImageParameters
import java.util.concurrent.CancellationException

/**
 * Represents media displayed in a popup.
 */
public class PopupMedia(internal val corePopupMedia: CorePopupMedia) {

    /** A caption describing the media. */
    public var caption: String
        get() = corePopupMedia.caption
        set(value) {
            corePopupMedia.caption = value
        }

    /** The interval between automatic image refreshes. */
    public var imageRefreshInterval: Long
        get() = corePopupMedia.imageRefreshInterval
        set(value) {
            corePopupMedia.imageRefreshInterval = value
        }

    /**
     * Caches the wrapper so repeated reads return the same PopupMediaValue instance. If the core
     * value is null, the cache stays null and each read tries the conversion again.
     */
    private var _value: PopupMediaValue? = null

    /** The value of the media. */
    public var value: PopupMediaValue?
        get() {
            if (_value == null) {
                _value = PopupMediaValue.Factory.convertToPublic(corePopupMedia.value)
            }
            return _value
        }
        set(value) {
            // Updates the cache and the core object together, so a later read returns this same
            // instance. Assigning null clears both.
            _value = value
            corePopupMedia.value = value?.corePopupMediaValue
        }

    /** A title identifying the media. */
    public var title: String
        get() = corePopupMedia.title
        set(value) {
            corePopupMedia.title = value
        }

    /** The type of the media. */
    public var type: PopupMediaType
        get() = PopupMediaType.Factory.convertToPublic(corePopupMedia.type)
        set(value) {
            corePopupMedia.type = value.corePopupMediaType
        }

    /**
     * Generates a [ChartImage] for the current media.
     *
     * @throws [CancellationException] if the coroutine is canceled while awaiting
     */
    public suspend fun generateChart(parameters: ChartImageParameters): Result<ChartImage> =
        runCatching {
            // If a conversion yields null, !! throws inside runCatching, so the caller gets a
            // failed Result instead of an exception.
            CoreTaskWrapper.Factory.convertToPublic(
                corePopupMedia.generateChartAsync(parameters.coreChartImageParameters)
            )!!.await { coreElement ->
                ChartImage.Factory.convertToPublic(coreElement.valueAsChartImage)!!
            }
        }.onFailure {
            // Rethrows cancellation so the coroutine's cancellation still propagates. Every other
            // error stays in the returned Result.
            if (it is CancellationException) throw it
        }

    /**
     * Contains a range of utility functions for internal conversions.
     */
    public object Factory : WrappingFactory<CorePopupMedia, PopupMedia>({ PopupMedia(it) })

    /**
     * Constructs an empty PopupMedia.
     */
    public constructor() : this(CorePopupMedia())
}
