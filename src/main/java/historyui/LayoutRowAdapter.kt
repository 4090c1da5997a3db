/*
 * Presents a horizontally scrolling list of layout entries as one row inside an outer
 * RecyclerView. The row appears only when there are entries, and its holder hosts a nested
 * LayoutInfoAdapter. A click travels from the inner adapter through the row holder's listener to
 * this adapter's listener. Each step reads its listener at click time, so a listener set after the
 * holders exist still takes effect.
 */
package historyui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeHistoryBinding
import app.foreground.AppContext
import app.util2.DimensionUtils.dpToPx
import decoration.SpacingDecoration
import app.widget.attachSnapHelper
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class LayoutRowAdapter(private val context: Context) :
    RecyclerView.Adapter<LayoutRowAdapter.LayoutRowViewHolder>() {

    private val items: MutableList<LayoutInfo> = mutableListOf()
    private var listener: ((View, Int, LayoutInfo) -> Unit)? = null

    fun setItems(data: List<LayoutInfo>) {
        // If the list is equal to the current one, notifyDataSetChanged is skipped and the row is
        // not rebound.
        if (data == items) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The whole list is a single row. Five entries still give a count of 1, and an empty list
        // gives 0, which hides the row.
        return if (items.isNotEmpty()) 1 else 0
    }

    fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutRowViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = HomeHistoryBinding.inflate(inflater, parent, false)
        val holder = LayoutRowViewHolder(binding)
        holder.setListener { view, position, item ->
            listener?.invoke(view, position, item)
        }
        return holder
    }

    override fun onBindViewHolder(holder: LayoutRowViewHolder, position: Int) {
        // The outer list is passed to the inner adapter, which compares it against its own copy
        // and copies it again when it differs.
        holder.bindList(items)
    }

    class LayoutRowViewHolder(private val binding: HomeHistoryBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private var listener: ((View, Int, LayoutInfo) -> Unit)? = null
        /**
         * There is one nested adapter per row holder. It is created in init and reused on every
         * bind.
         */
        private val adapter: LayoutInfoAdapter

        init {
            val list = binding.list
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = LayoutInfoAdapter(list.context)
            adapter.setListener { view, position, item ->
                listener?.invoke(view, position, item)
            }
            list.adapter = adapter
            // Adds 16dp horizontal and vertical spacing to the nested list's items.
            list.addItemDecoration(SpacingDecoration.Builder().horizontal(dpToPx(16f), 0).vertical(dpToPx(16f), 0).build())
            // Snapping is used only on phones, where cards are nearly screen-wide. On tablets the
            // fixed 360dp cards scroll freely.
            if (!AppContext.isTablet()) {
                list.attachSnapHelper()
            }
        }

        fun bindList(list: List<LayoutInfo>) {
            adapter.setItems(list)
            // Scrolls back to the first entry on every bind, even when setItems skipped an
            // unchanged list.
            binding.list.scrollToPosition(0)
        }

        fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
            this.listener = listener
        }
    }
}
