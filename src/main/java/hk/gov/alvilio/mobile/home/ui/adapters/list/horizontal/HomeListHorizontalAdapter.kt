/*
 * Shows layout entries as one row: the outer adapter always has a single item, and its holder
 * hosts a horizontal nested list driven by ListHorizontalItemAdapter. The holder gets this
 * adapter's own items ArrayList, so setItems edits that list in place and each rebind just tells
 * the inner adapter to refresh. Inner taps are passed to the listener set through
 * setOnItemClickListener.
 */
package hk.gov.alvilio.mobile.home.ui.adapters.list.horizontal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeListBinding
import app.util2.DimensionUtils
import decoration.SpacingDecoration
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import horizontallist.ListHorizontalItemAdapter

class HomeListHorizontalAdapter(
    private val context: Context,
    list: List<LayoutInfo>
) : RecyclerView.Adapter<HomeListHorizontalAdapter.HomeListHorizontalViewHolder>(){
    private var onItemClickListener: ((View, Int, LayoutInfo?) -> Unit)? = null

    private val items = ArrayList<LayoutInfo>()

    init {
        setItems(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HomeListHorizontalViewHolder(
        context,
        items,
        HomeListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    ).apply {
        val adapter = binding.list.adapter as ListHorizontalItemAdapter
        // The outer listener is read at tap time, so a listener set after the holder exists still
        // gets taps. The cast above holds because the holder's init always installs a
        // ListHorizontalItemAdapter.
        adapter.setListener { view, position, item ->
            this@HomeListHorizontalAdapter.onItemClickListener?.invoke(view, position, item)
        }
    }

    fun setItems(data: List<LayoutInfo>){
        // ArrayList equality compares elements in order, so a list with equal contents skips the
        // clear and the refresh.
        if(items == data) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One outer item holds the whole row, however many entries items has, even none.
        return 1
    }

    fun setOnItemClickListener(listener: (View, Int, LayoutInfo?) -> Unit){
        onItemClickListener = listener
    }

    /**
     * The holder's init sets up the list once; binding only refreshes the inner list's data.
     */
    fun bindItem(holder: HomeListHorizontalViewHolder, position: Int) {
        holder.binding.list.adapter?.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HomeListHorizontalViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class HomeListHorizontalViewHolder(
        context: Context,
        list: List<LayoutInfo>,
        val binding: HomeListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.list.run {
                layoutManager = NonScrollingLinearLayoutManager(context)
                adapter = ListHorizontalItemAdapter(context, list)
                // Added once per holder; doing it in bindItem would stack another decoration on
                // each rebind.
                addItemDecoration(
                    SpacingDecoration.Builder()
                        .setSpacing(
                            DimensionUtils.dpToPx(30f),
                            0
                        )
                        .setPadding(
                            DimensionUtils.dpToPx(16f),
                            DimensionUtils.dpToPx(12f)
                        )
                        .build()
                )
            }
        }
    }
}
