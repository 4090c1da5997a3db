/*
 * Grid layout manager for the home list's inner grid that never scrolls vertically. On wide
 * screens it sets each child's width to 130dp whenever its layout params are checked, then defers
 * to the grid's own check.
 */
package hk.gov.alvilio.mobile.home.ui.adapters.list.vertical

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.foreground.AppContext
import app.util2.DimensionUtils

class ListGridLayoutManager(
    spanCount: Int,
    orientation: Int,
    context: Context?
) :
    GridLayoutManager(context, spanCount, orientation, false) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        if (AppContext.isWideScreen()) lp.width = DimensionUtils.dpToPx(130f)
        return super.checkLayoutParams(lp)
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
