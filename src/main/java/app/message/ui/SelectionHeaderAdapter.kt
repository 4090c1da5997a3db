package app.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.announcement.ui.BaseViewModel
import app.databinding.MessageManageBinding
import app.util2.AccessibilityUtils
import app.util2.resolveAttributeData

class SelectionHeaderAdapter(
    private val context: Context,
    private val viewModel: BaseViewModel,
) : RecyclerView.Adapter<SelectionHeaderViewHolder>() {

    private var unreadCount: Int = 0
    private var editing: Boolean = false
    private var allSelected: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setUnreadCount(unreadCount: Int) {
        // Negative counts are clamped, so -3 shows as 0.
        this.unreadCount = if (unreadCount > 0) {
            unreadCount
        } else {
            0
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun startEditing() {
        editing = true
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun stopEditing() {
        editing = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SelectionHeaderViewHolder {
        return SelectionHeaderViewHolder(
            context = context,
            binding = MessageManageBinding.inflate(LayoutInflater.from(context), parent, false),
        ).apply {
            // Each button updates this adapter's own flags first, then notifies the view model.
            // The header redraws from those flags, not from view model state.
            binding.edit.setOnClickListener {
                startEditing()
                viewModel.startEditing()
            }
            binding.selectAll.setOnClickListener {
                setAllSelected(true)
                viewModel.selectAll()
            }
            binding.unselectAll.setOnClickListener {
                setAllSelected(false)
                viewModel.unselectAll()
            }
            binding.cancel.setOnClickListener {
                stopEditing()
                viewModel.resetEditState()
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: SelectionHeaderViewHolder,
        position: Int,
    ) {
        holder.bindSelection(unreadCount, editing, allSelected)
    }
}

class SelectionHeaderViewHolder(
    private val context: Context,
    val binding: MessageManageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        /* Accessibility Service */
        AccessibilityUtils.markAsButton(binding.edit)
    }

    /**
     * Built once per holder on first bind and reused for every later rebind, with the color
     * resolved from this holder's context.
     */
    private val errorColorSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(context.resolveAttributeData(R.attr.colorError))
    }

    fun bindSelection(
        unreadCount: Int,
        editing: Boolean,
        allSelected: Boolean,
    ) {
        binding.unread.text = buildUnreadText(unreadCount)
        // isInvisible rather than gone keeps each view's space, so the header keeps its size when
        // switching modes.
        binding.unread.isInvisible = editing
        binding.edit.isInvisible = editing
        binding.cancel.isInvisible = !editing
        // While editing, exactly one of selectAll and unselectAll shows, chosen by allSelected.
        // Outside editing, neither shows.
        binding.selectAll.isInvisible = !editing || allSelected
        binding.unselectAll.isInvisible = !editing || !allSelected
    }

    private fun buildUnreadText(unreadCount: Int): SpannableString {
        val unread = "$unreadCount"
        val text = context.getString(hk.gov.alvilio.mobile.R.string.message_manage_unread, unread)
        return SpannableString(text).apply {
            // Colors the first place the count's digits appear in the formatted text. For example,
            // a count of 12 colors the two characters "12".
            setSpan(
                errorColorSpan,
                text.indexOf(unread),
                text.indexOf(unread) + unread.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
    }
}
