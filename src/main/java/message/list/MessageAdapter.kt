/*
 * Shows a list of messages in a RecyclerView with two row layouts, one for ordinary messages and
 * one for messages whose status is 5. The list is held by an AsyncListDiffer, and its MyMsgData
 * items are mutable objects that row taps, checkbox changes and the edit or select-all calls
 * change in place. After such a change the current list is handed to the view model through
 * replaceMessages. Redraws come either from a full bind or from a partial bind that reads a Bundle
 * payload with "edit" and "selected" keys.
 */
package message.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.announcement.ui.MyMessageViewModel
import app.databinding.MineMessageBinding
import app.databinding.RemovedMessageBinding
import app.directlogin.AnnouncementIcons
import app.directlogin.DirectLoginRouter
import app.image.loadWith
import app.util2.AccessibilityUtils
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.message.data.model.MyMsgData
import kotlinx.coroutines.launch
import navigation.NavigationData

class MessageAdapter(
    val context: Context,
    val viewModel: MyMessageViewModel,
    val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter index of the last row tapped in the ordinary layout. When an accessibility service
     * is on, the row bound at this index is given focus. It starts at 0, so the first row is
     * focused until a row is tapped.
     */
    var focusPosition = 0

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        // The layout resource id serves as the view type, so onCreateViewHolder can compare it
        // with the layout ids directly.
        return if (item.status == 5) R.layout.item_message_removed else R.layout.item_message_mine
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_message_removed) {
            val binding = RemovedMessageBinding.inflate(LayoutInflater.from(context), parent, false)
            val viewHolder = RemovedMessageViewHolder(binding)
            binding.select.setOnCheckedChangeListener { _, isChecked ->
                if (!binding.select.isPressed) return@setOnCheckedChangeListener
                // The position is read when the event fires, not when the holder is created,
                // because the holder is reused for other rows.
                val item = differ.currentList[viewHolder.bindingAdapterPosition]
                item.selected = isChecked
                // The item is changed in place, and the same list is handed to the view model,
                // not to the differ.
                updateViewModel(differ.currentList)
            }
            return viewHolder
        } else {
            val binding = MineMessageBinding.inflate(LayoutInflater.from(context), parent, false)
            val viewHolder = MessageViewHolder(context, binding)
            binding.root.setListener {
                // The tap work runs in a coroutine tied to lifecycleOwner, so it is cancelled when
                // that lifecycle is destroyed.
                lifecycleOwner.lifecycleScope.launch {
                    // Stored first, so that when this row is bound again an accessibility service
                    // puts focus back on it.
                    focusPosition = viewHolder.bindingAdapterPosition
                    val item = differ.currentList[viewHolder.bindingAdapterPosition]
                    // In edit mode a tap neither marks the message read nor expands it.
                    if (item.edit) return@launch
                    val result = viewModel.markAsRead(item)
                    // bind shows the unread marker only for "0", so setting "1" hides it on the
                    // next bind.
                    if (result) item.unread = "1"
                    item.expanded = !item.expanded
                    // The adapter does not notify itself here, so the new expanded state shows on
                    // screen only once this row is bound again.
                    updateViewModel(differ.currentList)
                }
            }
            // The open button is shown only when the row is expanded (see bind), and edit mode
            // blocks it the same way a row tap is blocked.
            binding.open.setThrottledClickListener(groupKey = "my_message") {
                val item = differ.currentList[viewHolder.bindingAdapterPosition]
                if (item.edit) return@setThrottledClickListener
                DirectLoginRouter.routeData(
                    context = context,
                    fragmentManager = fragmentManager,
                    data = item.run {
                        // Integer flags map to booleans by comparing with 1, so 0 or any other
                        // value gives false.
                        NavigationData(
                            routeType = presentMethods,
                            routeUrl = url,
                            packageName = packageName,
                            scheme = customScheme,
                            universalLink = link,
                            isDirectLogin = isDirectLogin == 1,
                            clientId = clientId,
                            redirectUri = servicesUrl,
                            usePkce = usePkce == 1,
                            miniappId = miniAppId,
                            miniappPath = miniAppPath,
                        )
                    }
                )
            }
            // Same pressed-only rule as the removed layout, so rebinding a row does not count as a
            // user selection.
            binding.select.setOnCheckedChangeListener { _, isChecked ->
                if (!binding.select.isPressed) return@setOnCheckedChangeListener
                val item = differ.currentList[viewHolder.bindingAdapterPosition]
                item.selected = isChecked
                updateViewModel(differ.currentList)
            }
            return viewHolder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            val item = differ.currentList[position]
            holder.bind(item)
        } else if (holder is RemovedMessageViewHolder) {
            val item = differ.currentList[position]
            holder.bind(item)
        }

        if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && position == focusPosition) {
            // Posting delays the focus request until the queued layout work has run.
            holder.itemView.post {
                holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                holder.itemView.requestFocus()
            }
        }
    }

    /**
     * 只更新itemview的相關屬性
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With no payload, super performs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and a payload that is not a Bundle changes nothing.
            val data = payloads[0]
            if (data is Bundle) {
                if (data.containsKey("edit")) {
                    if (holder is MessageViewHolder) {
                        holder.setSelectVisible(data.getBoolean("edit"))
                    } else if (holder is RemovedMessageViewHolder) {
                        holder.setSelectVisible(data.getBoolean("edit"))
                    }
                }
                if (data.containsKey("selected")) {
                    if (holder is MessageViewHolder) {
                        holder.setChecked(data.getBoolean("selected"))
                    } else if (holder is RemovedMessageViewHolder) {
                        holder.setChecked(data.getBoolean("selected"))
                    }
                }
            }
        }
    }

    override fun getItemCount() = differ.currentList.size

    class MessageViewHolder(val context: Context, val binding: MineMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            AccessibilityUtils.markAsButton(binding.root)
        }

        /**
         * Resets every view from the item, because the holder may still show another message's
         * state.
         */
        fun bind(item: MyMsgData) {
            setSelectVisible(item.edit)
            setChecked(item.selected)
            binding.icon.loadWith {
                model = item.servicesIcon
                placeholder = AnnouncementIcons.placeholder()
            }
            binding.title.text = item.title
            // Collapsed rows clip the title to 2 lines and the service name to 1 line. Expanded
            // rows show all lines and the content text.
            if (item.expanded) {
                binding.title.maxLines = Integer.MAX_VALUE
            } else {
                binding.title.maxLines = 2
            }
            binding.serviceName.text = item.servicesName
            if (item.expanded) {
                binding.serviceName.maxLines = Integer.MAX_VALUE
            } else {
                binding.serviceName.maxLines = 1
            }
            binding.serviceName.isVisible = item.servicesName.isNotEmpty()
            binding.content.text = item.content
            binding.content.isVisible = item.expanded
            binding.time.text = item.displayDate
            binding.time.isVisible = item.displayDate.isNotEmpty()
            binding.unread.isVisible = item.unread == "0"
            // For example, an expanded item with presentMethods "none" or "" hides the button.
            binding.open.isVisible =
                item.expanded && item.presentMethods.isNotEmpty() && item.presentMethods != "none"
            // Called last because it reads the visibility of the views set above.
            updateContentDescription(item)
        }

        /**
         * Reads the visible parts of the row as one accessibility description.
         */
        fun updateContentDescription(item: MyMsgData) {
            // Collapsed, with a date and unread, this reads as: date, title, unread description,
            // collapsed state. The content and the open button are left out because they are
            // hidden.
            binding.root.contentDescription = buildString {
                if (binding.time.isVisible) {
                    append(binding.time.text)
                    append(", ")
                }
                append(binding.title.text)
                if (binding.content.isVisible) {
                    append(", ")
                    append(binding.content.text)
                }
                if (binding.open.isVisible) {
                    append(", ")
                    append(binding.open.text)
                    append(", ")
                    append(context.getString(R.string.app_role_description_button))
                }
                if (binding.unread.isVisible) {
                    append(", ")
                    append(binding.unread.contentDescription)
                }
                if (item.expanded) {
                    append(", ")
                    append(context.getString(R.string.app_state_expanded))
                } else {
                    append(", ")
                    append(context.getString(R.string.app_state_collapsed))
                }
            }
        }

        fun setSelectVisible(visible: Boolean) {
            // INVISIBLE rather than GONE keeps the space of both views, and the checkbox and icon
            // are always shown in opposite states.
            binding.select.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.icon.visibility = if (visible) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        fun setChecked(isChecked: Boolean) {
            binding.select.isChecked = isChecked
        }
    }

    /**
     * Only the selection checkbox is bound in this layout.
     */
    class RemovedMessageViewHolder(val binding: RemovedMessageBinding) :
        RecyclerView.ViewHolder(binding.container) {
        fun bind(item: MyMsgData) {
            setSelectVisible(item.edit)
            setChecked(item.selected)
        }

        fun setSelectVisible(visible: Boolean) {
            binding.select.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        fun setChecked(isChecked: Boolean) {
            binding.select.isChecked = isChecked
        }
    }

    /**
     * Lazy, so the differ is built on first use, which is after construction. It uses this adapter
     * to receive the list updates.
     */
    private val differ: AsyncListDiffer<MyMsgData> by lazy { AsyncListDiffer(this, MyMsgData.diffCallback()) }

    /**
     * Edit mode is read from the first item only, and an empty list counts as not editing.
     */
    private fun isEditMode(): Boolean {
        val firstMessage = differ.currentList.firstOrNull()
        return firstMessage?.edit ?: false
    }

    /**
     * Returns early when the mode already matches. Otherwise a new list holding the same item
     * objects is submitted, with each item's edit flag changed in place.
     */
    fun setEditMode(edit: Boolean) {
        if (edit == isEditMode()) return
        ArrayList(differ.currentList).apply {
            forEach { it.edit = edit }
        }.also {
            differ.submitList(it)
        }
    }

    /**
     * Only acts in edit mode.
     */
    fun setAllSelected(select: Boolean) {
        if (!isEditMode()) return
        // Nothing to do when every item already matches. On an empty list all() is true, so
        // both return here.
        if (differ.currentList.all { it.selected == select }) return
        // The new list holds the same item objects, so the selected flag also changes in the old
        // list.
        val newList = ArrayList(differ.currentList)
        newList.forEach { it.selected = select }
        // The view model is updated in the commit callback, so it receives the list the differ has
        // applied.
        differ.submitList(newList) {
            updateViewModel(differ.currentList)
        }
    }

    fun setItems(items: Collection<MyMsgData>) {
        // Copies the collection, so later changes the caller makes to it do not reach the differ.
        differ.submitList(items.toMutableList())
    }

    /**
     * Returns true when the list was empty before the append, for example on the first page of
     * items.
     */
    fun appendItems(items: Collection<MyMsgData>): Boolean {
        val wasEmptyList = differ.currentList.isEmpty()
        differ.submitList(differ.currentList.toMutableList().also {
            it.addAll(items)
        })
        return wasEmptyList
    }

    fun removeItems(items: Collection<MyMsgData>) {
        val newList = differ.currentList.toMutableList()
        // removeAll matches items by MyMsgData equality.
        newList.removeAll(items)
        differ.submitList(newList) {
            updateViewModel(differ.currentList)
        }
    }

    /**
     * Hands over the adapter's list as it is, with no copy made here.
     */
    private fun updateViewModel(items: Collection<MyMsgData>) = viewModel.replaceMessages(items)
}
