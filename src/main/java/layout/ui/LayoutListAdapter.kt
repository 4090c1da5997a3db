/*
 * Shows layout items in a RecyclerView list. Each row shows an icon loaded from the item's image
 * URL and a title sized by the current font setting, and the row is announced as a button. The
 * adapter copies the given list at construction and forwards each row tap, with its position and
 * item, to the single listener set through setListener.
 */
package layout.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeListVerticalBinding
import app.directlogin.AnnouncementIcons
import app.image.loadWith
import app.layout.imageUrlFinal
import app.layout.subTitle
import app.layout.title
import app.locale.FontSize
import app.util2.dp
import app.util2.AccessibilityUtils.markAsButton
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class LayoutListAdapter(
    private val context: Context,
    list: List<LayoutInfo>,
) : RecyclerView.Adapter<LayoutListAdapter.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the list, so later changes to the caller's list are not
     * seen.
     */
    private val items: ArrayList<LayoutInfo> = ArrayList()
    private var listener: ((View, Int, LayoutInfo) -> Unit)? = null

    init {
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeListVerticalBinding.inflate(LayoutInflater.from(context), null, false)
        val viewHolder = ViewHolder(context, binding)
        viewHolder.itemView.setOnClickListener { view ->
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.invoke(view, viewHolder.bindingAdapterPosition, items[viewHolder.bindingAdapterPosition])
        }
        return viewHolder
    }

    fun setListener(listener: (View, Int, LayoutInfo) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        holder.bind(items[index])
    }

    class ViewHolder(
        private val ctx: Context,
        private val binding: ItemHomeListVerticalBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.content.markAsButton()
        }

        fun bind(item: LayoutInfo) {
            binding.icon.loadWith(ctx) {
                model = item.imageUrlFinal
                placeholder = AnnouncementIcons.placeholderRes()
            }
            binding.title.text =
                if (item.isPopup == 1) item.subTitle.ifEmpty { item.title } else item.title
            binding.title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                when (FontSize.current()) {
                    FontSize.SMALL -> 13f.dp
                    else -> 15f.dp
                }.toFloat(),
            )
            binding.content.contentDescription = item.title
        }
    }
}
