/*
 * Binds a fixed list of layout entries to the horizontal home-list cells and loads each icon from
 * imageUrlFinal. Taps are reported with the entry found at the holder's current position.
 */
package horizontallist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeListHorizontalBinding
import app.image.loadWith
import app.layout.imageUrlFinal
import app.layout.title
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * The services of a horizontal home list: icon and title each, reported to the listener when
 * tapped.
 */
class ListHorizontalItemAdapter(
    private val context: Context,
    private val items: List<LayoutInfo>
) : RecyclerView.Adapter<ListHorizontalItemAdapter.ItemViewHolder>() {

    /**
     * Null until setListener runs; taps before then are ignored, because the click handler reads
     * this field at tap time.
     */
    private var listener: ((View, Int, LayoutInfo) -> Unit)? = null

    fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
        this.listener = listener
    }

    class ItemViewHolder(val binding: HomeListHorizontalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(HomeListHorizontalBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // NO_POSITION marks a holder that is leaving or not yet laid out; indexing items with
            // it would throw.
            if (position != RecyclerView.NO_POSITION) listener?.invoke(view, position, items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.icon.loadWith(context) { model = item.imageUrlFinal }
        holder.binding.title.text = item.title
        // Screen readers announce the title as the cell's name.
        holder.itemView.contentDescription = item.title
    }

    override fun getItemCount(): Int = items.size
}
