package app.list

import androidx.recyclerview.widget.RecyclerView

object ListHelper {
    /**
     * Calls onLoadMore each time the list, after a scroll or a new layout, shows its last row.
     */
    fun attachLoadMore(list: RecyclerView, onLoadMore: () -> Unit) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    onLoadMore()
                }
            }
        })
    }
}
