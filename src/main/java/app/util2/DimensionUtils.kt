package app.util2

import android.content.res.Resources

/**
 * dp to pixels with the screen's density, rounded to the nearest pixel.
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)
}

val Float.dp: Int
    get() = DimensionUtils.dpToPx(this)

fun dp(value: Float): Int = DimensionUtils.dpToPx(value)
