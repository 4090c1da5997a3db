/*
 * Wraps a core picture marker symbol made from a URL or from an Android bitmap drawable. Width,
 * height, opacity and the inherited marker properties are read from and written to the core
 * object, so the wrapper keeps no copies of them.
 */
package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A marker symbol drawn from an image.
 */
public class PictureMarkerSymbol internal constructor(
    internal val corePictureMarkerSymbol: CorePictureMarkerSymbol
) : MarkerSymbol(corePictureMarkerSymbol) {

    /**
     * The URL is passed to the core symbol as given.
     */
    public constructor(url: String) : this(CorePictureMarkerSymbol(url))

    public var width: Float
        get() = corePictureMarkerSymbol.width
        set(value) {
            corePictureMarkerSymbol.width = value
        }

    public var height: Float
        get() = corePictureMarkerSymbol.height
        set(value) {
            corePictureMarkerSymbol.height = value
        }

    public var opacity: Float
        get() = corePictureMarkerSymbol.opacity
        set(value) {
            corePictureMarkerSymbol.opacity = value
        }

    public val url: String
        get() = corePictureMarkerSymbol.url

    /**
     * Wraps the core clone in a new wrapper directly, without going through the factory.
     */
    override fun clone(): PictureMarkerSymbol = PictureMarkerSymbol(corePictureMarkerSymbol.clone())

    public companion object {
        // Converts the drawable to a core image before building the core symbol from it.
        public fun createWithImage(image: BitmapDrawable): PictureMarkerSymbol =
            PictureMarkerSymbol(CorePictureMarkerSymbol.createWithImage(image.coreImage))
    }

    internal object Factory : WrappingFactory<CorePictureMarkerSymbol, PictureMarkerSymbol>(::PictureMarkerSymbol)
}
