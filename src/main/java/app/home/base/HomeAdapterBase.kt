package app.home.base

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the section lists: one ConcatAdapter that holds an adapter per section, shown in a
 * vertical RecyclerView.
 */
abstract class HomeAdapterBase {

    lateinit var concatAdapter: ConcatAdapter
        private set

    /**
     * Shows the sections in [recyclerView], giving it a vertical LinearLayoutManager when it has
     * no layout manager yet. With [isolateViewTypes] false the sections share their view types
     * (their layout ids), which the services list's decoration reads.
     */
    fun attachTo(recyclerView: RecyclerView, isolateViewTypes: Boolean = true) {
        concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(isolateViewTypes).build())
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = concatAdapter
    }
}
