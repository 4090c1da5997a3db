package app.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.announcement.ui.UiState
import app.databinding.ItemLoadMoreFooterBinding
import app.foreground.AppContext
import app.util2.AccessibilityUtils
import hk.gov.alvilio.mobile.R

class FooterAdapter(
    private val context: Context,
) : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {

    private var state: UiState = UiState.Idle
    private var bottomPadding = 0
    private var retryListener: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun applyState(state: UiState) {
        // An equal state is dropped, so posting the same state twice does not rebind the footer.
        if (this.state == state) {
            return
        }
        this.state = state
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBottomPadding(bottomPadding: Int) {
        if (this.bottomPadding == bottomPadding) {
            return
        }
        this.bottomPadding = bottomPadding
        notifyDataSetChanged()
    }

    fun setRetryListener(listener: () -> Unit) {
        this.retryListener = listener
    }

    /**
     * Safe to call off the main thread because the change is applied later on the main handler.
     * Returns false if the post could not be queued.
     */
    fun postState(state: UiState): Boolean {
        return AppContext.mainHandler.post { applyState(state) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FooterViewHolder {
        return ItemLoadMoreFooterBinding
            .inflate(LayoutInflater.from(context), parent, false)
            .let(::FooterViewHolder)
            .apply {
                // Set once per holder. It reads retryListener on each click, so a listener set
                // later still takes effect.
                binding.error.setOnClickListener {
                    retryListener?.invoke()
                }
            }
    }

    /**
     * The adapter always holds exactly this one footer row, whatever the state.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: FooterViewHolder,
        position: Int,
    ) {
        holder.bindState(state, bottomPadding)
    }

    class FooterViewHolder(
        val binding: ItemLoadMoreFooterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            /* Accessibility Service */
            AccessibilityUtils.markAsButton(binding.error)
        }

        fun bindState(
            state: UiState,
            bottomPadding: Int,
        ) {
            binding.root.setTag(R.id.message_loading, state is UiState.Loading)
            // A Success that is not the end still shows the spinner, because more items are
            // expected to load.
            binding.loading.isVisible = when (state) {
                is UiState.Loading -> true
                is UiState.Success -> !state.end
                else -> false
            }
            binding.error.isVisible = state is UiState.Failure
            binding.end.isVisible = state is UiState.Success && state.end
            binding.root.setPadding(0, 0, 0, bottomPadding)
        }
    }
}
