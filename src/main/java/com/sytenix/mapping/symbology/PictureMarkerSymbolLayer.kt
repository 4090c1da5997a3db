package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The PictureMarkerSymbolLayer supports marker symbology through a picture.
 */
public class PictureMarkerSymbolLayer internal constructor(
    internal val corePictureMarkerSymbolLayer: CorePictureMarkerSymbolLayer,
) : MarkerSymbolLayer(
    coreMarkerSymbolLayer = corePictureMarkerSymbolLayer
), Loadable by LoadableImplWithCore(corePictureMarkerSymbolLayer) {

    /**
     * Wraps an existing core layer in a new public object through the internal constructor, for
     * core objects that reach the public API from elsewhere.
     */
    internal object Factory : WrappingFactory<CorePictureMarkerSymbolLayer, PictureMarkerSymbolLayer>(
        ::PictureMarkerSymbolLayer
    )

    /**
     * Creates a PictureMarkerSymbolLayer from a [uri].
     */
    public constructor(uri: String) : this(CorePictureMarkerSymbolLayer(uri))

    public companion object {

        /**
         * Creates a PictureMarkerSymbolLayer from an [image].
         *
         * ```
         * val pictureMarkerSymbolLayer = PictureMarkerSymbolLayer.createWithImage(icon).apply {
         *     // Set the size in device independent pixels.
         *     size = 16.0
         * }
         * ```
         */
        public fun createWithImage(image: BitmapDrawable): PictureMarkerSymbolLayer {
            // The core layer gets a core copy of the bitmap; the original drawable is kept on the
            // wrapper below.
            val corePictureMarkerSymbolLayer = CorePictureMarkerSymbolLayer(
                image.coreImage
            )
            return PictureMarkerSymbolLayer(corePictureMarkerSymbolLayer).also {
                // Caching the caller's drawable makes image return that same instance instead of
                // converting back from the core image.
                it._image = image
            }
        }
    }

    /**
     * Null until createWithImage sets it or image is first read. Layers built from a uri fill it
     * lazily.
     */
    private var _image: BitmapDrawable? = null
    /**
     * Gets the image of the PictureMarkerSymbolLayer.
     */
    public val image: BitmapDrawable?
        get() = _image ?: with(corePictureMarkerSymbolLayer.image) {
            // When the core layer has no image, null is stored, so the next read asks the core
            // layer again.
            this?.let { it.bitmapDrawable }.also { _image = it }
        }

    /**
     * Specifies a tint color to apply to the image.
     */
    public var tintColor: Color
        get() {
            return Color.Factory.convertToPublic(corePictureMarkerSymbolLayer.tintColor)!!
        }
        set(tintColor) {
            corePictureMarkerSymbolLayer.tintColor = tintColor.coreColor
        }

    /**
     * Gets the URI used by the PictureMarkerSymbolLayer.
     */
    public val uri: String
        get() = corePictureMarkerSymbolLayer.uri

    /**
     * Returns a deep, mutable copy of this PictureMarkerSymbolLayer.
     */
    public override fun clone(): PictureMarkerSymbolLayer {
        // The copy starts with no cached drawable and converts its image from its own core layer
        // on first read.
        return Factory.convertToPublic(corePictureMarkerSymbolLayer.clone() as CorePictureMarkerSymbolLayer)!!
    }
}
