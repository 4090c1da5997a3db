package app.util2

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Scales a screen's density so that its width measures the given number of dp: layouts drawn for
 * that width then fill the screen on any device.
 */
object WidthAdapter {

    fun adaptWidth(resources: Resources, designWidthDp: Int): Resources {
        val metrics = resources.displayMetrics
        val density = metrics.widthPixels.toFloat() / designWidthDp
        if (density > 0f && metrics.density != density) {
            val fontRatio = metrics.scaledDensity / metrics.density
            metrics.density = density
            metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
            metrics.scaledDensity = density * fontRatio
        }
        return resources
    }
}
