/*
 * Shows a flat list of collapsible service groups and service items, using an AsyncListDiffer so
 * list changes are diffed off the main thread. Each entry's type decides whether it gets a group
 * holder or an item holder. Tapping a group inserts its content entries right after it or removes
 * them, submits the new list and reports it through the list listener. Tapping an item row or its
 * info icon passes the item's LayoutInfo to the item click listener. Callers fill the list through
 * submitList and register both listeners through their setters.
 */
package app.layout.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.directlogin.AnnouncementIcons
import app.databinding.ItemServiceGroupBinding
import app.databinding.ItemServiceListBinding
import app.image.ImageRequest
import app.image.loadWith
import app.layout.localizedTitle
import app.layout.resolveImageUrl
import app.util2.AccessibilityUtils.markAsButton
import app.util2.setThrottledClickListener
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.services.data.model.ServiceGroupItem
import hk.gov.alvilio.mobile.services.data.model.ServiceItem
import java.util.Collections
import entry.ServiceEntry as ServiceListEntry
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import servicelist.ServiceListDiffCallback

class ServiceListAdapter(
    private val context : Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ is built on the first access to differ, not while the adapter is being
     * constructed.
     */
    private val differLazy = lazy(::createDiffer)
    private val differ by differLazy
    private var itemClickListener : ((View, LayoutInfo) -> Unit)? = null
    /**
     * Receives only the lists built by expandGroup and collapseGroup, not lists passed to
     * submitList.
     */
    private var listListener : ((List<ServiceListEntry>) -> Unit)? = null

    private fun createDiffer() : AsyncListDiffer<ServiceListEntry> = AsyncListDiffer(
        this,
        ServiceListDiffCallback()
    )

    override fun getItemCount() : Int {
        return differ.currentList.size
    }

    override fun getItemViewType(
        pos : Int
    ) : Int {
        val item = differ.currentList[pos]
        // Any entry that is not a ServiceGroupItem is shown as an item row, and bindItem later
        // casts it to ServiceItem.
        return when(item) {
            is ServiceGroupItem -> R.layout.item_service_group
            else -> R.layout.item_service_list
        }
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_service_group -> createGroupViewHolder(parent)
            else -> createItemViewHolder(parent)
        }
    }

    private fun createGroupViewHolder(
        parent : ViewGroup,
    ): GroupViewHolder {
        val binding = ItemServiceGroupBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return GroupViewHolder(
            context,
            binding
        ).also { holder ->
            holder.binding.root.setOnClickListener { view ->
                onGroupClick(
                    holder,
                    view
                )
            }
        }
    }

    private fun createItemViewHolder(
        parent : ViewGroup,
    ): ItemViewHolder {
        val binding = ItemServiceListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemViewHolder(
            binding
        ).also { holder ->
            holder.binding.root.setThrottledClickListener(groupKey = "service_group") { onServiceItemClick(holder, it) }
            holder.binding.infoIcon.setThrottledClickListener(groupKey = "service_group") { onServiceInfoClick(holder, it) }
        }
    }

    override fun onBindViewHolder(
        holder : RecyclerView.ViewHolder,
        position : Int
    ) {
        when (holder) {
            is GroupViewHolder -> bindGroup(
                holder,
                position
            )
            is ItemViewHolder -> bindItem(
                holder,
                position
            )
        }
    }

    fun submitList(
        list : List<ServiceListEntry>
    ) {
        // The differ gets a read-only view, which is why expandGroup and collapseGroup copy
        // currentList before editing it.
        differ.submitList(Collections.unmodifiableList(list))
    }

    private fun bindGroup(
        holder : GroupViewHolder,
        position : Int
    ) {
        val item = differ.currentList[position] as ServiceGroupItem
        holder.bind(item)
    }

    private fun bindItem(
        holder : ItemViewHolder,
        position : Int
    ) {
        val item = differ.currentList[position] as ServiceItem
        holder.bind(item)
    }

    private fun onGroupClick(
        holder : GroupViewHolder,
        view : View
    ) {
        // The position is read at click time so it reflects the list after earlier expands or
        // collapses. A holder that has no position reports NO_POSITION, and the click is ignored.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = differ.currentList[position] as ServiceGroupItem
        if (item.collapsed) {
            expandGroup(item)
        } else {
            collapseGroup(item)
        }
        // By now expandGroup or collapseGroup has already flipped item.collapsed, so the icon
        // shows the new state.
        holder.updateExpandIcon(item.collapsed)
    }

    fun expandGroup(
        group : ServiceGroupItem
    ) {
        // The flag is changed on the group object itself, so the same instance already held in
        // currentList sees the change.
        group.collapsed = false
        val list = differ.currentList.toList().toMutableList()
        // Example: a group at index 2 with three content entries places them at indexes 3, 4 and
        // 5. If the group is not found, indexOf gives -1 and the content goes in at index 0.
        val groupPosition = list.indexOf(group)
        list.addAll(
            groupPosition + 1,
            group.content
        )
        differ.submitList(list)
        // The differ computes the change in the background, so the differ's currentList may still
        // be the old list when the listener runs.
        listListener?.invoke(list)
    }

    fun collapseGroup(
        group : ServiceGroupItem
    ) {
        group.collapsed = true
        val list = differ.currentList.toList().toMutableList()
        // Removes every entry that equals one in group.content, wherever it sits in the list. The
        // set makes each membership check cheap.
        list.removeAll(group.content.toSet())
        differ.submitList(list)
        listListener?.invoke(list)
    }

    private fun onServiceItemClick(
        holder : ItemViewHolder,
        view : View
    ) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        itemClickListener?.invoke(
            view,
            (differ.currentList[holder.bindingAdapterPosition] as ServiceItem).info
        )
    }

    private fun onServiceInfoClick(
        holder : ItemViewHolder,
        view : View
    ) {
        // An info-icon tap reports the same LayoutInfo as a row tap. Only the view passed to the
        // listener tells the two apart.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        itemClickListener?.invoke(
            view,
            (differ.currentList[holder.bindingAdapterPosition] as ServiceItem).info
        )
    }

    fun setListListener(
        value : (List<ServiceListEntry>) -> Unit
    ) {
        listListener = value
    }

    fun setItemClickListener(
        value : (View, LayoutInfo) -> Unit
    ) {
        itemClickListener = value
    }

    class GroupViewHolder(
        private val context : Context,
        val binding : ItemServiceGroupBinding)
        : RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(
            item : ServiceGroupItem
        ) = with(binding) {
            with(nameText) {
                text = item.name
                contentDescription = context.getString(
                    R.string.services_group_prefix_content_description,
                    item.name
                )
            }
            updateExpandIcon(item.collapsed)
        }

        /**
         * Called when binding and directly from onGroupClick, so the arrow and its spoken state
         * follow item.collapsed. A collapsed group shows the down arrow.
         */
        fun updateExpandIcon(
            collapsed : Boolean
        ) = with(binding) {
            dropDownIcon.contentDescription = if (collapsed)
                context.getString(R.string.app_state_collapsed) else
                context.getString(R.string.app_state_expanded)
            dropDownIcon.setImageResource(if (collapsed) R.drawable.ic_arrow_drop_down else R.drawable.ic_arrow_drop_up)
        }
    }

    class ItemViewHolder(
        val binding : ItemServiceListBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        init {
            // Applied once per holder in init rather than on every bind.
            binding.contentLayout.markAsButton()
        }

        fun bind(
            item : ServiceItem
        ) = with(binding) {
            // loadIcon configures the request, taking the URL from the item's LayoutInfo and using
            // a default placeholder.
            icon.loadWith {
                loadIcon(item, this)
            }
            val title = item.info.localizedTitle()
            nameText.text = title
            with(contentLayout) {
                // The content area's description repeats the localized title, so accessibility
                // services read the row by its title.
                contentDescription = title
            }
        }

        companion object {
            private fun loadIcon(item : ServiceItem, imageRequest : ImageRequest) {
                imageRequest.model = item.info.resolveImageUrl()
                imageRequest.placeholder = AnnouncementIcons.defaultIcon()
            }
        }
    }
}
