/*
 * Sets horizontal and top offsets for rows of a RecyclerView whose adapter is a ConcatAdapter,
 * reading the layout-resource view types that the adapters return. Group and service-list rows
 * span the full width, and every other row gets 16dp side insets. A 2dp top gap is added only
 * between two consecutive group rows. With any other adapter type, no offsets are set here.
 */
package app.layout.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import app.util2.dp
import hk.gov.alvilio.mobile.R

class ServiceItemDecoration
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (parent.adapter as? ConcatAdapter)?.run {
            val pos = parent.getChildAdapterPosition(view)
            // Rows being removed or not yet bound have no adapter position, so they get no offsets
            // from this method.
            if(pos == RecyclerView.NO_POSITION) {
                return
            }
            val first = pos == 0
            val viewType = getItemViewType(pos)
            when(viewType) {
                R.layout.item_service_group, R.layout.item_service_list -> {
                    outRect.left = 0
                    outRect.right = 0
                }
                else -> {
                    outRect.left = 16f.dp
                    outRect.right = 16f.dp
                }
            }
            // Example: if positions 3 and 4 are both group rows, row 4 gets top = 2dp; a list row
            // that follows a group gets 0. The first row keeps its default top.
            if(!first) {
                // Adjacent group rows are separated by a small gap.
                val preItemViewType = getItemViewType(pos - 1)
                val curItemViewType = getItemViewType(pos)
                outRect.top = if(preItemViewType == R.layout.item_service_group && curItemViewType == R.layout.item_service_group) {
                    2f.dp
                } else {
                    0
                }
            }
        }
    }
}
