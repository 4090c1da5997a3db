/*
 * Displays LayoutInfo entries as RecyclerView rows with an icon and a title, sending list changes
 * through an AsyncListDiffer so only changed rows rebind. setItems submits a copy of the data, and
 * the item count and binding read the differ's current list. Each row and its info icon forward
 * taps, with the tapped view and its item, to the one listener set through setOnItemClickListener.
 */
package app.serviceinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemServiceListBinding
import app.directlogin.AnnouncementIcons
import app.image.loadWith
import app.layout.localizedTitle
import app.layout.resolveImageUrl
import app.util2.AccessibilityUtils.markAsButton
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfoDiffCallback

class ServiceListAdapter(private val context: Context) : RecyclerView.Adapter<ServiceListAdapter.ViewHolder>() {

    private var listener: ((View, LayoutInfo) -> Unit)? = null

    /**
     * It is lazy because the differ is built around this adapter.
     */
    val differ: AsyncListDiffer<LayoutInfo> by lazy {
        AsyncListDiffer(this, LayoutInfoDiffCallback())
    }

    fun isEmpty(): Boolean = differ.currentList.isEmpty()

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemServiceListBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ViewHolder(binding)
        // The item is looked up at tap time from bindingAdapterPosition rather than captured,
        // because holders are reused. getOrNull drops taps when the position is -1 or past the end
        // of the list.
        holder.binding.root.setThrottledClickListener(groupKey = "service_list") {
            differ.currentList.getOrNull(holder.bindingAdapterPosition)?.let { item -> listener?.invoke(it, item) }
        }

        // The info icon uses the same handler. The listener receives the tapped view, so callers
        // can tell a row tap from an icon tap.
        holder.binding.infoIcon.setThrottledClickListener(groupKey = "service_list") {
            differ.currentList.getOrNull(holder.bindingAdapterPosition)?.let { item -> listener?.invoke(it, item) }
        }
        return holder
    }

    fun setItems(data: List<LayoutInfo>) {
        // Copying means a later change to the caller's list cannot affect the diff. It also gives
        // AsyncListDiffer a new instance, which it would otherwise ignore as the same list.
        differ.submitList(ArrayList(data))
    }

    fun setOnItemClickListener(clickListener: (View, LayoutInfo) -> Unit) {
        // Only one listener is kept, and each call replaces the previous one. Until a listener is
        // set, taps do nothing.
        listener = clickListener
    }

    class ViewHolder(val binding: ItemServiceListBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.contentLayout.markAsButton()
        }

        fun bind(item: LayoutInfo) {
            binding.icon.loadWith {
                model = item.resolveImageUrl()
                placeholder = AnnouncementIcons.defaultIcon()
            }
            val name = item.localizedTitle()
            binding.nameText.text = name
            // The title doubles as the content description that is announced for the row.
            binding.contentLayout.contentDescription = name
        }
    }
}
