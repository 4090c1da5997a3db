/*
 * Draws a row of dots for the guide pages, filling the dot of the current page and showing the
 * others as rings. The dots are built in init. setupWithViewPager registers a page callback that
 * calls updateSelection on each page change, so every dot is a ring until the first selection.
 */
package hk.gov.alvilio.mobile.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import hk.gov.alvilio.mobile.R
import app.util2.dp

class GuideIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Fixed at six dots, whatever the adapter's page count.
     */
    private val dotCount = 6

    init {
        orientation = HORIZONTAL
        repeat(dotCount) { index ->
            createDot().also {
                // Only the dots after the first get a 10dp start margin, which spaces them apart.
                if (index > 0)
                    (it.layoutParams as LayoutParams).apply {
                        marginStart = 10f.dp
                    }.also { params ->
                        it.layoutParams = params
                    }
            }
        }
    }

    private fun createDot(): View {
        val dot = AppCompatImageView(context).apply {
            showRingDot(this)
        }
        // Each dot is added as a 16dp square child in creation order, so the child index equals
        // the page position.
        addView(dot, 16f.dp, 16f.dp)
        return dot
    }

    private fun updateSelection(position: Int) {
        // A position outside 0 until childCount leaves every dot as a ring.
        for (i in 0 until childCount) {
            if (i == position)
                (getChildAt(i) as? AppCompatImageView)?.apply {
                    showFilledDot(this)
                }
            else
                (getChildAt(i) as? AppCompatImageView)?.apply {
                    showRingDot(this)
                }
        }
    }

    private fun showFilledDot(dot: AppCompatImageView) {
        dot.setImageResource(R.drawable.shape_circle_on_surface)
    }

    private fun showRingDot(dot: AppCompatImageView) {
        dot.setImageResource(R.drawable.shape_ring_on_surface)
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateSelection(position)
            }
        })
    }
}
