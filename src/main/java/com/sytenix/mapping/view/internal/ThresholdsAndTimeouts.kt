/*
 * Holds the numeric thresholds and timeouts for the map gesture recognizers. fromContext builds
 * them from the display size and density and from the platform ViewConfiguration.
 */
package com.sytenix.mapping.view.internal

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewConfiguration

/**
 * minRotationRange is not set by fromContext, so it keeps its default of 10.
 */
internal data class ThresholdsAndTimeouts(
    // pinch
    val pinchRotateLockThreshold: Float,
    val pinchTiltLockThreshold: Float,

    // pan
    val multiPointerHeightThreshold: Float,
    val multiPointerWidthThreshold: Float,
    val singlePointerDistanceThreshold: Int,

    // single tap
    val maxDistanceBetweenDoubleTaps: Int,
    val longPressTimeout: Long,
    val doubleTapTimeout: Long,

    // fling
    val flingVelocityThreshold: Float,

    // tilt to zoom
    val tiltScaleFactor: Float,
    val tiltRegionThreshold: Float,
    val tiltAmountThreshold: Float,

    // rotation
    val minRotationRange: Float = 10F
) {
    companion object {
        fun fromContext(context: Context): ThresholdsAndTimeouts {
            val displayMetrics : DisplayMetrics = context.resources.displayMetrics
            // The scaled slop values from this instance are in pixels for this context's display,
            // unlike the static timeouts read below.
            val viewConfiguration = ViewConfiguration.get(context)

            // For example, on a 1080 × 2340 pixel display these are 23.4 and 10.8 pixels.
            val height: Float = displayMetrics.heightPixels * 0.01f
            val width : Float = displayMetrics.widthPixels * 0.01f

            // For example, a density of 2.75 gives a fling threshold of 1650 and a tilt scale
            // factor of 11.
            val density : Float = displayMetrics.density

            // The arguments are positional, so they must stay in the order of the constructor's
            // parameters.
            return ThresholdsAndTimeouts(
                0.3f,
                0.05f,

                // 1% of the display height
                height,

                // 1% of the display width
                width,

                viewConfiguration.scaledTouchSlop,

                viewConfiguration.scaledDoubleTapSlop, // in screen pixels
                ViewConfiguration.getLongPressTimeout().toLong(), // in milliseconds
                ViewConfiguration.getDoubleTapTimeout().toLong(), // in milliseconds

                //velocity needed to trigger fling
                600 * density,

                4.0f * density, // scaled by the display density
                40.0f,
                2.0f
            )
        }
    }
}
