/*
 * Shows a settings list in two row layouts: the logout layout for Logout items and the setting
 * layout for the rest. The layout resource ids double as view types. submitList feeds an
 * AsyncListDiffer, whose currentList backs counting, typing and binding. All clicks go to one
 * listener set through setOnItemClickListener. Navigate rows and the app-version row get it at
 * bind time; the logout button gets it at creation and looks up its position when tapped.
 */
package app.settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLogoutBinding
import app.databinding.ItemSettingBinding
import app.util2.AccessibilityUtils
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.SettingItem
import hk.gov.alvilio.mobile.setting.data.model.SettingType

class SettingsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the view, adapter position and item; while null, clicks are dropped.
     */
    private var listener: ((View, Int, SettingItem) -> Unit)? = null

    /** Diff helper holding the current list, created on first use. */
    private val differ by lazy { AsyncListDiffer(this, SettingItem.createDiffCallback()) }

    /** Dispatches a standard setting row click to the registered listener. */
    private fun dispatchItemClick(position: Int, item: SettingItem, view: View) {
        listener?.invoke(view, position, item)
    }

    /** Dispatches a logout-row click, resolving the item from the holder's position. */
    private fun dispatchLogoutClick(holder: LogoutViewHolder, view: View) {
        val position = holder.bindingAdapterPosition
        // A holder that is unbound or pending removal reports NO_POSITION, and indexing
        // currentList with it would throw.
        if (position == RecyclerView.NO_POSITION) return
        listener?.invoke(view, position, differ.currentList[position])
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int =
        if (differ.currentList[position].type is SettingType.Logout) R.layout.item_logout else R.layout.item_setting

    fun submitList(data: List<SettingItem>) {
        // A fresh ArrayList gives the differ a new instance each call, so resubmitting a mutated
        // list is still diffed.
        differ.submitList(ArrayList(data))
    }

    fun setOnItemClickListener(listener: (View, Int, SettingItem) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]

        // Logout holders are not bound here; they only have their itemView click cleared in the
        // else branch.
        if (holder is SettingViewHolder) holder.bind(item)
        // Navigate rows and the app version row are clickable
        if (item.type is SettingType.Navigate || item.nameResId == R.string.app_version) {
            // The lambda keeps the position and item from bind time, so a row that moves without a
            // rebind reports those older values.
            holder.itemView.setOnClickListener { view -> dispatchItemClick(position, item, view) }
        } else {
            // Recycled views may keep a listener from an earlier clickable row. Setting a null
            // listener still marks the view clickable, so clickability is reset afterwards.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_setting) {
            val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SettingViewHolder(context, binding)
        } else {
            val binding = ItemLogoutBinding.inflate(LayoutInflater.from(context), parent, false)
            val holder = LogoutViewHolder(binding)
            // Attached once per holder, so the item is looked up at click time instead of being
            // captured at bind time.
            holder.binding.logoutButton.setOnClickListener { view -> dispatchLogoutClick(holder, view) }
            holder
        }
    }

    /**
     * ViewHolder for a regular setting row.
     */
    class SettingViewHolder(val context: Context, val binding: ItemSettingBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Navigate rows show the arrow and are announced as buttons; other rows lose the arrow,
         * the button delegate and the description, undoing state left by recycling.
         */
        fun bind(item: SettingItem) {
            val isNavigate = item.type is SettingType.Navigate
            binding.name.text = item.name(context)
            binding.value.text = item.value(context)
            binding.arrow.visibility = if (isNavigate) View.VISIBLE else View.GONE

            if (isNavigate) {
                with(AccessibilityUtils) { binding.root.markAsButton() }
                // Example: name "Language" and value "English" give "LanguageEnglish", with no
                // separator.
                binding.root.contentDescription = "${binding.name.text}${binding.value.text}"

            } else {
                with(AccessibilityUtils) { binding.root.clearAccessibilityDelegate() }
                binding.root.contentDescription = ""
            }
        }
    }
}
