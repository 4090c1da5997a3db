/*
 * Shows layout entries in a RecyclerView as cards with an icon and a title, and reports clicks
 * through one optional callback. Entries are copied into the adapter's own list. Each holder gets
 * one click handler when it is created, and that handler looks up the item by adapter position at
 * click time, so a rebound holder reports its current item. Card width is fixed once, when the
 * holder is created.
 */
package historyui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeHistoryItemBinding
import app.directlogin.AnnouncementIcons
import app.foreground.AppContext
import app.image.loadWith
import app.layout.imageUrlFinal
import app.layout.title
import app.util2.ScreenSize
import app.util2.DimensionUtils.dpToPx
import app.util2.AccessibilityUtils.markAsButton
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class LayoutInfoAdapter(private val context: Context) :
    RecyclerView.Adapter<LayoutInfoAdapter.ItemViewHolder>() {

    /**
     * This is the adapter's own copy of the entries. setItems replaces its contents and does not
     * keep the caller's list.
     */
    private val items: MutableList<LayoutInfo> = mutableListOf()

    private var listener: ((View, Int, LayoutInfo) -> Unit)? = null

    fun setItems(data: List<LayoutInfo>) {
        // The check compares lists element by element, so a list with equal entries in the same
        // order skips the full refresh.
        if (items == data) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = HomeHistoryItemBinding.inflate(inflater, parent, false)
        val holder = ItemViewHolder(context, binding)
        // Clicks are throttled under the "history" group key. A position of NO_POSITION means the
        // holder is being removed or is not yet laid out; it is skipped so items is never indexed
        // with -1.
        holder.itemView.setThrottledClickListener(groupKey = "history") {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setThrottledClickListener
            listener?.invoke(it, position, items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ItemViewHolder(private val context: Context, private val binding: HomeHistoryItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            // Tablets get a fixed 360dp card. Phones get the screen width minus 2×18dp minus 20dp;
            // for example, a 1080px screen at 3x density gives 1080 - 108 - 60 = 912px.
            itemView.layoutParams.width = if (AppContext.isTablet()) {
                dpToPx(360f)
            } else {
                ScreenSize.screenWidth - dpToPx(18f) * 2 - dpToPx(20f)
            }
            // Assigning layoutParams back to the view makes it apply the new width. Changing the
            // width field alone does not request a new layout.
            itemView.layoutParams = itemView.layoutParams
        }

        fun bind(item: LayoutInfo) {
            binding.icon.loadWith(context) {
                model = item.imageUrlFinal
                placeholder = AnnouncementIcons.placeholder()
            }

            binding.title.text = item.title
            // The title is also set as the content description, so accessibility services announce
            // the card by its title.
            binding.content.contentDescription = item.title
            binding.content.markAsButton()
        }
    }
}
