/*
 * Wraps a native chart image so callers can read its rendered bitmap as an Android drawable, and
 * its wrapping factory builds instances from native objects.
 */
package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreChartImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A chart image.
 */
public class ChartImage(internal val coreChartImage: CoreChartImage) {

    /**
     * Null until the first read of image, which fills it so later reads return the same drawable.
     */
    private var _image: BitmapDrawable? = null

    /**
     * Gets the image drawable the chart was rendered into.
     */
    public val image: BitmapDrawable
        get() = _image ?: coreChartImage.image.bitmapDrawable
            .also { _image = it }

    internal object Factory : WrappingFactory<CoreChartImage, ChartImage>(::ChartImage)
}
