package app.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Page tracking for a RecyclerView used as a horizontal pager.
 */
object PagerHelper {
    /**
     * Calls [onPageSelected] with the item that is mostly in view each time the list comes to
     * rest on another item than before.
     */
    fun addPageSelectedListener(recyclerView: RecyclerView, onPageSelected: (Int) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var selected = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?: layoutManager.findFirstVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION && position != selected) {
                    selected = position
                    onPageSelected(position)
                }
            }
        })
    }
}

/**
 * Makes the list stop with one item aligned after a fling, like a pager.
 */
fun RecyclerView.attachSnapHelper() {
    PagerSnapHelper().attachToRecyclerView(this)
}
