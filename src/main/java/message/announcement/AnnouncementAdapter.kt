/*
 * Shows a list of announcements in a RecyclerView, where each row can expand to reveal its content
 * and a read-more link, or switch to a checkbox for selecting rows in bulk. The list lives in an
 * AsyncListDiffer, and every change is submitted to it as a new list. Taps, checkbox changes and
 * commits from bulk selection or removal pass the differ's current list back to
 * AnnouncementViewModel. When accessibility services are on, the row last toggled takes focus
 * again when it is rebound.
 */
package message.announcement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import hk.gov.alvilio.mobile.R
import app.announcement.ui.AnnouncementViewModel
import app.databinding.MessageItemBinding
import app.directlogin.AnnouncementIcons
import app.directlogin.DirectLoginRouter
import app.image.loadWith
import app.util2.AccessibilityUtils
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.message.data.model.AncData
import navigation.NavigationData
import kotlinx.coroutines.launch

class AnnouncementAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: AnnouncementViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

    /**
     * Created lazily because it needs this adapter as its update callback; every list read in this
     * class goes through its currentList.
     */
    private val differ by lazy {
        AsyncListDiffer(this, AncData.diffCallback())
    }

    // Item that regains accessibility focus after it is rebound
    private var focusPosition = 0

    /**
     * Full bind, used for new rows and whenever no payload arrives with the update.
     */
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Partial bind for payload updates, which touch only the checkbox and the icon.
     */
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPartial(holder, position, payloads)
    }

    private fun updateViewModel(data: Collection<AncData>) {
        viewModel.setAnnouncements(data)
    }

    private fun onRemoveCommitted() {
        updateViewModel(differ.currentList)
    }

    private fun onSelectCommitted() {
        updateViewModel(differ.currentList)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Submits a copy, so later changes to the caller's collection do not reach the differ.
     */
    fun replaceAll(data: Collection<AncData>) {
        differ.submitList(data.toMutableList())
    }

    /**
     * Returns true only if the list was empty before this call, e.g. appending 5 items to 0
     * returns true and to 3 returns false.
     */
    fun appendItems(data: Collection<AncData>): Boolean {
        val isEmpty = differ.currentList.isEmpty()
        val updated = ArrayList(differ.currentList)
        updated.addAll(data)
        differ.submitList(updated)
        return isEmpty
    }

    fun setEditMode(editMode: Boolean) {
        // Edit mode counts as on when any item has edit set, so a call that matches the current
        // mode changes nothing.
        if (editMode == isEditMode()) return
        val updated = ArrayList(differ.currentList)
        updated.forEach { it.edit = editMode }
        differ.submitList(updated)
    }

    fun isEditMode(): Boolean = differ.currentList.any { it.edit }

    fun setAllSelected(selected: Boolean) {
        // Selection changes apply only in edit mode, and are skipped when every item already has
        // the requested state.
        if (!isEditMode()) return
        if (differ.currentList.all { it.selected == selected }) return
        val updated = ArrayList(differ.currentList)
        updated.forEach { it.selected = selected }
        // The view model is updated only after the differ has committed, so it gets the list with
        // the new selection.
        differ.submitList(updated) {
            onSelectCommitted()
        }
    }

    private fun bindItem(holder: AnnouncementViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bindAnnouncement(item)
        // Posted so that focus is requested after the view is attached and laid out, not during
        // the bind.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && position == focusPosition) {
            holder.itemView.post { focusItemView(holder) }
        }
    }

    private fun bindPartial(holder: AnnouncementViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the base implementation falls back to the full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read; one that is not a Bundle is ignored, and a missing
            // key leaves that view as it is.
            val bundle = payloads[0] as? Bundle
            bundle?.run {
                if (containsKey("edit")) {
                    holder.setSelectionState(getBoolean("edit"))
                }
                if (containsKey("selected")) {
                    holder.setChecked(getBoolean("selected"))
                }
            }
        }
    }

    private fun focusItemView(holder: AnnouncementViewHolder) {
        holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        holder.itemView.requestFocus()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = AnnouncementViewHolder(context, binding)
        // Listeners are set once per holder and look up the row through bindingAdapterPosition
        // when they fire, so they always act on the row the holder shows at that moment.
        binding.root.setListener { launchExpandToggle(holder) }
        binding.select.setOnCheckedChangeListener { buttonView, isChecked ->
            onSelectionChanged(holder, buttonView, isChecked)
        }
        binding.readMore.setThrottledClickListener(groupKey = "announcement") {
            onReadMoreClick(holder, it)
        }
        return holder
    }

    private fun launchExpandToggle(holder: AnnouncementViewHolder) {
        lifecycleOwner.lifecycleScope.launch {
            // Remembers this row so that the next bind of this position restores accessibility
            // focus to it.
            focusPosition = holder.bindingAdapterPosition
            differ.currentList[holder.bindingAdapterPosition].let { data ->
                if (data.edit) return@launch
                if (viewModel.markAsRead(data)) {
                    // The row's unread dot shows only while unread is "0", so this hides it.
                    data.unread = "1"
                }
                data.expanded = !data.expanded
                // The flags are changed in place and only passed to the view model; the differ
                // gets no new list here.
                updateViewModel(differ.currentList)
            }
        }
    }

    private fun onSelectionChanged(
        holder: AnnouncementViewHolder,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // setChecked during binding also fires this listener, so only changes made while the user
        // is pressing the checkbox are recorded.
        if (holder.binding.select.isPressed.not()) return
        differ.currentList[holder.bindingAdapterPosition]
            .selected = isChecked
        updateViewModel(differ.currentList)
    }

    private fun onReadMoreClick(holder: AnnouncementViewHolder, view: View) {
        val data = differ.currentList[holder.bindingAdapterPosition]
        // Read-more does nothing while rows are in edit mode.
        if (data.edit) return
        DirectLoginRouter.routeData(
            context,
            fragmentManager,
            NavigationData(
                routeType = data.presentMethods,
                routeUrl = data.url,
                packageName = data.packageName,
                scheme = data.customScheme,
                universalLink = data.link,
                miniappId = data.miniAppId,
                miniappPath = data.miniAppPath,
                isDirectLogin = data.isDirectLogin == 1,
                clientId = data.clientId,
                redirectUri = data.servicesUrl,
                usePkce = data.usePkce == 1
            )
        )
    }

    fun removeItems(data: Collection<AncData>) {
        val updated = differ.currentList.toMutableList()
        // Removes every entry equal to an item in the given collection, duplicates included.
        updated.removeAll(data)
        differ.submitList(updated) {
            onRemoveCommitted()
        }
    }

    class AnnouncementViewHolder(private val context: Context, val binding: MessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            AccessibilityUtils.setupAccessibility(binding.root)
        }

        fun bindAnnouncement(item: AncData) {
            setSelectionState(item.edit)
            setChecked(item.selected)
            binding.icon.loadWith {
                model = item.messageCategory
                placeholder = AnnouncementIcons.defaultIcon()
            }
            binding.title.let {
                it.text = item.title
                // Collapsed rows show at most two lines of title.
                it.maxLines = if (item.expanded) Int.MAX_VALUE else 2
            }
            binding.content.let {
                it.text = item.content
                it.isVisible = item.expanded
            }
            val date = item.displayDate
            binding.time.text = date
            binding.time.isVisible = date.isNotEmpty()
            // isInvisible keeps the marker's space, so titles stay aligned whether or not the
            // marker is shown.
            binding.important.isInvisible = item.isAlarm != 1
            binding.unread.isVisible = item.unread == "0"
            // The link shows only on an expanded row whose presentMethods is neither empty nor
            // "none".
            binding.readMore.isVisible = item.expanded && item.presentMethods.isNotEmpty() && item.presentMethods != "none"
            // Must come after the view updates above, since the description is built from which
            // views are visible.
            updateDescription(item)
        }

        /**
         * Joins the visible parts with ", " into one description for the whole row. For example, a
         * collapsed row with a date and no markers reads "date, title, collapsed".
         */
        fun updateDescription(data: AncData) {
            val description = StringBuilder()
            if (binding.time.isVisible) {
                description.append(binding.time.text).append(", ")
            }
            description.append(binding.title.text)
            if (binding.content.isVisible) {
                description.append(", ").append(binding.content.text)
            }
            if (binding.readMore.isVisible) {
                description.append(", ").append(binding.readMore.text).append(", ").append(context.getString(R.string.app_role_description_button))
            }
            if (binding.unread.isVisible) {
                description.append(", ").append(binding.unread.contentDescription)
            }
            if (binding.important.isVisible) {
                description.append(", ").append(binding.important.contentDescription)
            }
            if (data.expanded) {
                description.append(", ").append(context.getString(R.string.app_state_expanded))
            } else {
                description.append(", ").append(context.getString(R.string.app_state_collapsed))
            }
            binding.root.contentDescription = description
        }

        /**
         * The checkbox and the category icon share a slot, and exactly one of them is visible.
         */
        fun setSelectionState(editMode: Boolean) {
            binding.select.isInvisible = !editMode
            binding.icon.isInvisible = editMode
        }

        fun setChecked(selected: Boolean) {
            binding.select.isChecked = selected
        }
    }
}
