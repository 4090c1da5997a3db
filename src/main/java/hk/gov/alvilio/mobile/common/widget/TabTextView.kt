package hk.gov.alvilio.mobile.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.util2.DimensionUtils
import hk.gov.alvilio.mobile.R

open class TabTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var drawableSize = DimensionUtils.dp(22f)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TabTextView)
        drawableSize =
            ta.getDimensionPixelSize(R.styleable.TabTextView_drawableSize, DimensionUtils.dp(22f))
        ta.recycle()

        applyDrawableSize(drawableSize)
    }

    /**
     * Returns the drawable at given [index] in `compoundDrawables` if it exists,
     * otherwise in `compoundDrawablesRelative`.
     *
     * @param index Position index of drawable.
     * @return The drawable at given [index] in `compoundDrawables` if it exists,
     * otherwise in `compoundDrawablesRelative`.
     */
    private fun getDrawableAt(index: Int): Drawable? {
        return compoundDrawables[index] ?: compoundDrawablesRelative[index]
    }

    /**
     * Gets the drawable at given [index] and sets its bounds to [size] by [size].
     *
     * @param index Position index of drawable.
     * @param size New drawable width and height.
     * @return The drawable at given [index] after the bounds are updated, or null if
     * the drawable does not exist at the given index.
     */
    private fun getSizedDrawable(index: Int, size: Int): Drawable? {
        val drawable = getDrawableAt(index)
        drawable?.setBounds(0, 0, size, size)
        return drawable
    }

    /**
     * Updates the drawable size of this TextView.
     *
     * @param size The new drawable size in pixel.
     */
    private fun applyDrawableSize(size: Int) {
        setCompoundDrawables(
            getSizedDrawable(0, size),
            getSizedDrawable(1, size),
            getSizedDrawable(2, size),
            getSizedDrawable(3, size)
        )
    }

    /**
     * Sets a drawable by resource id and apply to the view at the given `index`.
     *
     * @param index New index of the drawable
     * @param res  New resource id of the drawable.
     */
    fun setDrawableResource(index: Int, @DrawableRes res: Int) {
        val compoundDrawables = arrayOf(
            getDrawableAt(0),
            getDrawableAt(1),
            getDrawableAt(2),
            getDrawableAt(3)
        )
        compoundDrawables[index] = ResourcesCompat.getDrawable(resources, res, context.theme)?.apply {
            setBounds(0, 0, drawableSize, drawableSize)
        }
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}
