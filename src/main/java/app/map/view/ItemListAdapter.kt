/*
 * Shows search results as a list of rows that display only each item's title, and reports a tapped
 * row's item to one registered callback. setItems replaces the whole list and redraws every row.
 * The click handler is attached once per holder and finds its item from the holder's position at
 * tap time, so it stays correct after rows are recycled.
 */
package app.map.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MapSearchResultItemBinding
import map.SearchResultItem

class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: MapSearchResultItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchResultItem) {
            binding.textView.text = item.title
        }
    }

    /**
     * Filled only through setItems, which copies the caller's elements, so later changes to the
     * caller's list are not shown.
     */
    private val items = mutableListOf<SearchResultItem>()
    /**
     * Null until setOnItemClickListener is called, and taps do nothing while it is null; a later
     * call replaces the earlier listener.
     */
    private var itemClickListener: ((SearchResultItem) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = MapSearchResultItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = ItemViewHolder(binding)

        // Attached here rather than in bind so that recycling a holder never stacks extra
        // listeners.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION (-1) occurs while a row is being removed or the data changed before the
            // next layout; skipping it avoids indexing the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(items[position])
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<SearchResultItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (SearchResultItem) -> Unit) {
        itemClickListener = listener
    }
}
