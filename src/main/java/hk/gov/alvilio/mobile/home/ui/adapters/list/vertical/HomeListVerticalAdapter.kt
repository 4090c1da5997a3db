/*
 * Shows layout entries as a single outer item that holds a nested grid and a view-all control. The
 * holder picks its layout once, at creation, from AppContext.isWideScreen(): one horizontal row on
 * wide screens and four vertical columns otherwise. On every bind, prepare installs a fresh
 * LayoutListAdapter over the shared items list and re-attaches the stored tap listener. Inner taps
 * report the tapped entry, while view-all reports a null entry.
 */
package hk.gov.alvilio.mobile.home.ui.adapters.list.vertical

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VerticalListBinding
import app.foreground.AppContext
import app.util2.AccessibilityUtils
import app.util2.DimensionUtils
import decoration.SpacingDecoration
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import layout.ui.LayoutListAdapter

class HomeListVerticalAdapter(
    private val context: Context
) : RecyclerView.Adapter<HomeListVerticalAdapter.HomeListVerticalViewHolder>() {

    private var onItemClickListener: ((View, Int, LayoutInfo?) -> Unit)? = null

    private val items = ArrayList<LayoutInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HomeListVerticalViewHolder(
        context,
        items,
        VerticalListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    ).apply {
        // View-all is told apart from an entry tap by its null item. bindingAdapterPosition is 0
        // for the only item, or NO_POSITION (-1) if the holder is not bound.
        binding.viewAll.setOnClickListener {
            this@HomeListVerticalAdapter.onItemClickListener?.invoke(
                it,
                bindingAdapterPosition,
                null
            )
        }
        // Runs after the holder's init, so it reaches the adapter installed there, and the holder
        // stores it for prepare to reuse.
        setAdapterListener { view, position, item ->
            this@HomeListVerticalAdapter.onItemClickListener?.invoke(view, position, item)
        }
    }

    fun setItems(list: List<LayoutInfo>) {
        // Items start empty and nothing fills them at construction, so the grid stays empty until
        // this is called with a list whose contents differ.
        if (items == list) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun setOnItemClickListener(listener: (View, Int, LayoutInfo?) -> Unit) {
        this.onItemClickListener = listener
    }

    fun bindItem(holder: HomeListVerticalViewHolder, position: Int) {
        holder.prepare()
    }

    override fun onBindViewHolder(holder: HomeListVerticalViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class HomeListVerticalViewHolder(
        private val context: Context,
        private val list: List<LayoutInfo>,
        val binding: VerticalListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var adapterListener: ((View, Int, LayoutInfo) -> Unit)? = null

        /**
         * LayoutListAdapter keeps its own copy of the list, so the inner list gets a new one with
         * the current items.
         */
        fun prepare() {
            binding.list.adapter = LayoutListAdapter(context, list)
            // Without this, the new adapter made on each bind would have no listener and entry
            // taps would be lost.
            adapterListener?.let { setAdapterListener(it) }
        }

        fun setAdapterListener(listener: (View, Int, LayoutInfo) -> Unit) {
            adapterListener = listener
            (binding.list.adapter as? LayoutListAdapter)?.setListener(listener)
        }

        init {
            // markAsButton is an extension declared inside AccessibilityUtils, hence the with
            // block.
            with(AccessibilityUtils) { binding.viewAll.markAsButton() }
            val listLayoutManager: LinearLayoutManager
            val itemDecoration: RecyclerView.ItemDecoration
            // Checked only here, so a holder keeps its layout until it is recreated.
            if (AppContext.isWideScreen()) {
                listLayoutManager = ListGridLayoutManager(
                    1,
                    RecyclerView.HORIZONTAL,
                    itemView.context
                )
                itemDecoration = SpacingDecoration.Builder()
                    .setSpacing(
                        DimensionUtils.dpToPx(12f),
                        0
                    )
                    .setPadding(
                        DimensionUtils.dpToPx(16f),
                        DimensionUtils.dpToPx(12f)
                    )
                    .build()
            } else {
                listLayoutManager = ListGridLayoutManager(
                    4,
                    RecyclerView.VERTICAL,
                    itemView.context
                )
                itemDecoration = SpacingDecoration.Builder()
                    .setSpacing(
                        DimensionUtils.dpToPx(12f),
                        DimensionUtils.dpToPx(4f)
                    )
                    .setPadding(
                        DimensionUtils.dpToPx(12f),
                        DimensionUtils.dpToPx(16f)
                    )
                    .build()
            }
            // The decoration is added once per holder; prepare swaps only the adapter, so spacing
            // does not pile up on rebinds.
            binding.list.run {
                layoutManager = listLayoutManager
                adapter = LayoutListAdapter(context, list)
                addItemDecoration(itemDecoration)
            }
        }
    }
}
