/*
 * Shows a list of LayoutInfo items, each as an icon and a label, and passes row clicks to one
 * optional listener with the clicked view, the position and the item. The list is copied once into
 * items at construction, so later additions or removals in the passed list do not show here.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CitizenEyeServiceBinding
import app.image.loadWith
import app.layout.imageUrlFinal
import app.layout.subTitle
import app.layout.title
import app.util2.AccessibilityUtils
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

internal class LayoutInfoAdapter(private val context: Context, list: List<LayoutInfo>?) :
    RecyclerView.Adapter<LayoutInfoAdapter.LayoutInfoViewHolder>() {

    private val items = ArrayList<LayoutInfo>()
    private var listener: ((View, Int, LayoutInfo) -> Unit)? = null

    init {
        if (list != null) items.addAll(list)
    }

    class LayoutInfoViewHolder(private val binding: CitizenEyeServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LayoutInfo) {
            binding.icon.loadWith {
                model = item.imageUrlFinal
            }
            // The label uses the subtitle, or the title when the subtitle is empty. The same text
            // is then set as the content description that accessibility services read.
            binding.name.text = item.subTitle.ifEmpty { item.title }
            with(AccessibilityUtils) { binding.content.markAsButton() }
            binding.content.contentDescription = binding.name.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutInfoViewHolder {
        val binding = CitizenEyeServiceBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = LayoutInfoViewHolder(binding)
        holder.itemView.setThrottledClickListener(groupKey = "citizen_eye") {
            // The position is read when the click happens, not when the holder is created, because
            // one holder is reused for different rows.
            val pos = holder.bindingAdapterPosition
            listener?.invoke(it, pos, items[pos])
        }
        return holder
    }

    override fun onBindViewHolder(holder: LayoutInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
        this.listener = listener
    }
}
