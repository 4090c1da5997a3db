package app.home.base

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the section lists: one ConcatAdapter that holds an adapter per section, shown in a
 * vertical RecyclerView.
 */
abstract class HomeAdapterBase {

    val concatAdapter = ConcatAdapter()

    /**
     * Shows the sections in [recyclerView], giving it a vertical LinearLayoutManager when it has
     * no layout manager yet.
     */
    fun attachTo(recyclerView: RecyclerView, hasFixedSize: Boolean = true) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.setHasFixedSize(hasFixedSize)
        recyclerView.adapter = concatAdapter
    }
}
