/*
 * Lists settings in a RecyclerView, with checkbox rows showing a check icon and switch rows a
 * toggle. An AsyncListDiffer seeded in the constructor holds the rows, and binding, clicks and
 * attach handling all read its currentList. Clicks on switch rows go to the switch listener, and
 * clicks on other rows go to the item click listener. Checked rows take focus and announce it to
 * accessibility services when attached.
 */
package settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSettingSwitchBinding
import app.util2.AccessibilityUtils.markAsButton
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType

class SettingAdapter(
    private val context: Context,
    data: List<SettingItem>,
) : RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {

    /**
     * Both listeners stay null until set, so clicks before then do nothing.
     */
    private var switchListener: ((SettingItem, Boolean) -> Unit)? = null
    private var itemClickListener: ((View, Int, SettingItem) -> Unit)? = null

    /**
     * The differ compares rows with SettingItem's diff callback; it starts empty, so the
     * constructor data submitted below becomes currentList at once.
     */
    private val itemHelper by lazy { AsyncListDiffer<SettingItem>(this, SettingItem.createDiffCallback()) }

    class SettingViewHolder(
        val context: Context,
        private val binding: ItemSettingSwitchBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only checkbox and switch types change the views; other types keep whatever a recycled
         * holder showed, apart from the content description.
         */
        fun bind(item: SettingItem) {
            when (val type = item.type) {
                is SettingType.Checkbox -> {
                    val isChecked = type.checked
                    binding.name.text = item.name(context)
                    // INVISIBLE rather than GONE keeps the hidden view's space in the row layout.
                    binding.checkIcon.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                    binding.toggle.visibility = View.INVISIBLE
                    binding.root.isSelected = isChecked
                }

                is SettingType.Switch -> {
                    val isChecked = type.switched
                    binding.name.text = item.name(context)
                    binding.checkIcon.visibility = View.INVISIBLE
                    binding.toggle.visibility = View.VISIBLE
                    binding.toggle.isChecked = isChecked
                    binding.root.isSelected = isChecked
                }

                else -> Unit
            }
            binding.root.contentDescription = item.name(context)
        }
    }

    init {
        // The copy keeps later changes to the caller's list from reaching the differ.
        itemHelper.submitList(ArrayList(data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemSettingSwitchBinding.inflate(layoutInflater, parent, false)
        return SettingViewHolder(context, binding).also { holder ->
            holder.itemView.markAsButton()
            // The position is read at click time, not at creation, because a recycled holder shows
            // different rows.
            holder.itemView.setOnClickListener { view ->
                val setting = itemHelper.currentList[holder.bindingAdapterPosition]
                when (setting.type) {
                    is SettingType.Switch -> switchListener?.invoke(setting, !binding.toggle.isChecked)
                    else -> itemClickListener?.invoke(view, holder.bindingAdapterPosition, setting)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val setting = itemHelper.currentList[position]
        holder.bind(setting)
    }

    // Gives focus to a selected item and notifies accessibility services about it
    override fun onViewAttachedToWindow(holder: SettingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Same checked rule as bind: checked for checkbox, switched for switch, false otherwise.
        val item = itemHelper.currentList[holder.bindingAdapterPosition]
        val isChecked = when (val type = item.type) {
            is SettingType.Checkbox -> {
                type.checked
            }
            is SettingType.Switch -> {
                type.switched
            }
            else -> false
        }
        if (isChecked) {
            with(holder.itemView) {
                requestFocus()
                // Both event types are sent so services tracking either input focus or
                // accessibility focus learn of the row.
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }
    }

    fun setSwitchListener(listener: (item: SettingItem, checked: Boolean) -> Unit) {
        this.switchListener = listener
    }

    fun setItemClickListener(listener: (view: View, position: Int, item: SettingItem) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * Counts currentList, so the size changes only after the differ applies a submitted list.
     */
    override fun getItemCount() = itemHelper.currentList.size
}
