/*
 * Shows a paged list of announcements inside a parent fragment and binds it to
 * AnnouncementViewModel state through LiveData observers and lifecycle-bound flow collectors. The
 * RecyclerView uses one ConcatAdapter holding, in order, a selection header, the announcement rows
 * and a loading footer. Both the footer's retry and scrolling to the end load the next page. A
 * view model scoped to the parent fragment supplies the bottom padding and receives the unread
 * count. Deleting goes through the list view model, which is handed deleteConfirm so it can
 * suspend until the user answers a confirmation dialog.
 */
package message.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.ui.AnnouncementViewModel
import app.announcement.ui.AnnouncementViewModelFactory
import app.announcement.ui.HomeViewModel
import app.announcement.ui.UiState
import app.databinding.MessageAncFragmentBinding
import app.dialog.DelayedActionObserver
import app.dialog.FirstResumeFragment
import app.list.ListHelper
import app.message.ui.DeleteConfirmDialog
import app.message.ui.FooterAdapter
import app.message.ui.SelectionHeaderAdapter
import app.util2.IntentUtils
import app.util2.NotificationUtils
import app.util2.showMessageFailureLayout
import com.google.android.material.divider.MaterialDividerItemDecoration
import dialogs.NetworkDisconnectDialog
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.message.data.model.AncData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class MessageListFragment : FirstResumeFragment() {
    private lateinit var binding: MessageAncFragmentBinding

    /**
     * Scoped to the parent fragment, so this instance is shared with it; requireParentFragment
     * throws if this fragment is not hosted inside another fragment.
     */
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val listViewModel: AnnouncementViewModel by viewModels(
        factoryProducer = {
            AnnouncementViewModelFactory()
        }
    )

    /**
     * Both adapters stay null until setupList runs, so every earlier observer call through ?. is a
     * no-op.
     */
    private var selectionAdapter: SelectionHeaderAdapter? = null
    private var listAdapter: AnnouncementAdapter? = null

    /**
     * This adapter is created on first access and retries by loading the next page.
     */
    private val footerAdapter: FooterAdapter by lazy {
        FooterAdapter(requireContext())
            .apply {
                setRetryListener {
                    listViewModel.loadNextPage()
                }
            }
    }


    /**
     * Attached to its host in onViewCreated, then driven only by the working flag through
     * showOverlay and hideOverlay.
     */
    private val loader = DelayedActionObserver()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MessageAncFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every return to the screen, so a change made in the system settings opened by
     * onManagePushClick shows up without a restart.
     */
    override fun onResume() {
        super.onResume()
        updatePushNotificationVisibility()
        listViewModel.refreshServiceAvailability()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachHost(this)

        setupClickListeners()

        val list = binding.list
        setupList(list)

        with(binding.refreshLayout) {
            // A manual refresh also loads the first page again, cache renewed.
            setOnRefreshListener {
                notifyIfOffline()
                listViewModel.refresh(true)
            }
        }

        // Observers use the view's lifecycle, so they stop when the view is destroyed while the
        // view models live on. The flows are collected only while that lifecycle is at least
        // STARTED.
        viewLifecycleOwner.apply {
            homeViewModel.bottomPadding.observe(this) { padding ->
                onBottomPaddingChanged(padding)
            }
            listViewModel.unreadCount.observe(this) { unreadCount ->
                onUnreadCountUpdated(unreadCount)
            }
            listViewModel.editing.observe(this) { editing ->
                onEditModeChanged(editing)
            }
            listViewModel.allSelected.observe(this, ::onSelectAllChanged)
            listViewModel.announcements.observe(this) { messages ->
                onMessagesChanged(messages)
            }
            listViewModel.newAnnouncements.observe(this) { messages ->
                onMessagesAppended(messages)
            }
            listViewModel.deletedItems.observe(this) { deletedItems ->
                removeDeletedItems(deletedItems)
            }
            // Any non-null error hides the list and shows the failure layout, and null restores
            // the list.
            listViewModel.error.onEach { err ->
                val hasError = err != null
                if (!hasError) {
                    binding.list.visibility = View.VISIBLE
                }else{
                    binding.list.visibility = View.GONE
                }
                // Before bottomPadding has a value, a bottom inset of 0 is passed.
                binding.content.showMessageFailureLayout(
                    hasError,
                    homeViewModel.bottomPadding.value ?: 0
                )
            }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
            listViewModel.toastMessage.onEach {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
            listViewModel.working.observe(this) { working ->
                onWorkingChanged(working)
            }
            listViewModel.refreshInProgress.observe(this) { refreshing ->
                onRefreshLoadingChanged(refreshing)
            }
            listViewModel.result.observe(this) { state ->
                onFooterStateChanged(state)
            }
            // The emitted value is ignored; every event shows a new network-disconnect dialog
            // under the same tag.
            listViewModel.events.onEach {
                NetworkDisconnectDialog.newInstance(
                    R.string.message_network_disconnect_title,
                    R.string.message_network_disconnect_message
                ).show(childFragmentManager, "NetworkDisconnectDialog")
            }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        }
        // The offline check runs only after all observers and collectors are attached.
        notifyIfOffline()
    }

    /**
     * Because onBottomPaddingChanged touches footerAdapter, the first padding value is what
     * creates the lazy footer if setupList has not done so already.
     */
    private fun onBottomPaddingChanged(padding: Int) {
        footerAdapter.setBottomPadding(padding)
        // The same padding is applied to both the footer and the button container.
        binding.buttonContainer.setPadding(0, 0, 0, padding)
    }

    private fun onUnreadCountUpdated(unreadCount: Int) {
        // -1 is not passed on to the parent view model
        if (unreadCount != -1) {
            homeViewModel.updateUnreadCount(unreadCount)
        }
        // The header still receives every value, including -1.
        selectionAdapter?.setUnreadCount(unreadCount)
    }

    private fun onEditModeChanged(editing: Boolean) {
        // Pull-to-refresh is off and the delete button visible only while editing.
        binding.refreshLayout.isEnabled = !editing
        binding.delete.visibility = if (editing) View.VISIBLE else View.GONE
        when (editing) {
            // The also block runs even when selectionAdapter is null, because also is called on
            // the nullable result of the safe call. Hiding or updating the push prompt therefore
            // never depends on the header existing.
            true -> selectionAdapter?.startEditing().also {
                binding.managePushNotifications.visibility = View.GONE
            }

            false -> selectionAdapter?.stopEditing().also {
                //always update push notification visibility here
                updatePushNotificationVisibility()
            }
        }
        // Rows learn the edit mode after the header has switched.
        listAdapter?.setEditMode(editing)
    }

    fun updatePushNotificationVisibility() {
        // This runs only when editing is exactly false; before editing has any value it does
        // nothing.
        if(listViewModel.editing.value==false) {
            val areNotificationsEnabled =
                NotificationUtils.areNotificationsEnabled()
            binding.managePushNotifications.visibility =
                if (areNotificationsEnabled) View.GONE else View.VISIBLE
        }
    }

    /**
     * Passing this from onViewCreated ties the overlay to the fragment itself.
     */
    fun attachHost(host: Any) {
        loader.attach(host)
    }

    fun notifyIfOffline() {
        listViewModel.notifyIfOffline()
    }

    private fun onSelectAllChanged(allSelected: Boolean) {
        listAdapter?.setAllSelected(allSelected)
    }

    private fun removeDeletedItems(deletedItems: List<AncData>) {
        listAdapter?.removeItems(deletedItems)
    }

    private fun onMessagesAppended(announcements: List<AncData>) {
        // The list jumps to the top only when appendItems reports true; with a null adapter or a
        // false result the position is kept.
        if(listAdapter?.appendItems(announcements) == true) {
            binding.list.scrollToPosition(0)
        }
    }

    private fun onMessagesChanged(messages: List<AncData>) {
        listAdapter?.replaceAll(messages)
        // all on an empty list is true, so an empty page marks the header as all selected. One
        // unselected item, as in [selected, unselected], gives false.
        val allSelected = messages.all { it.selected }
        selectionAdapter?.setAllSelected(allSelected)
    }

    private fun onFooterStateChanged(state: UiState) {
        footerAdapter.postState(state)
    }

    /**
     * true schedules the overlay through the loader and false flushes it.
     */
    private fun onWorkingChanged(working: Boolean) {
        when (working) {
            true -> showOverlay()
            false -> hideOverlay()
        }
    }

    fun showOverlay() {
        loader.schedule()
    }

    fun hideOverlay() {
        loader.flush()
    }

    private fun onRefreshLoadingChanged(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    /**
     * Rows are vertical and top to bottom, and the divider is left off after the last item, which
     * is the footer.
     */
    private fun setupList(list: RecyclerView) {
        list.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                isLastItemDecorated = false
                orientation = RecyclerView.VERTICAL
            })
            // Adapter order sets screen order, so the header stays first and the footer last as
            // rows are added or removed.
            adapter = ConcatAdapter().apply {
                selectionAdapter = SelectionHeaderAdapter(requireContext(), listViewModel)
                    .also(::addAdapter)
                // The child fragment manager and view lifecycle let rows open dialogs and observe
                // data only for as long as this view exists.
                listAdapter = AnnouncementAdapter(
                    fragmentManager = childFragmentManager,
                    context = requireContext(),
                    viewModel = listViewModel,
                    lifecycleOwner = viewLifecycleOwner,
                ).also { addAdapter(it) }
                // This is the same lazy instance whose padding and state are set by the observers.
                addAdapter(footerAdapter)
            }
            // Load-more loads the next page the same way the footer retry does.
            ListHelper.attachLoadMore(list) { onLoadMore() }
        }
    }
    /**
     * This shares the same single entry point as the footer retry, so both paths page identically.
     */
    private fun onLoadMore() {
        listViewModel.loadNextPage()
    }

    private fun setupClickListeners() {
        binding.managePushNotifications.setOnClickListener(::onManagePushClick)
        binding.delete.setOnClickListener(::onDeleteClick)
    }

    private fun onDeleteClick(view: View) {
        // deleteConfirm is passed as a suspend function reference; calling it shows the dialog and
        // waits for the user's choice.
        listViewModel.deleteSelected(::deleteConfirm)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onManagePushClick(view: View) {
        IntentUtils.openNotificationSettings(requireContext())
    }

    /**
     * This suspends until the dialog reports a choice: positive resumes with true, and negative or
     * dismiss resume with false. The result type allows null, but this code resumes only with true
     * or false.
     */
    suspend fun deleteConfirm() = suspendCancellableCoroutine<Boolean?> { cont ->
        DeleteConfirmDialog()
            .setOnPositiveListener {
                cont.resume(true)
            }
            .setOnNegativeListener {
                cont.resume(false)
            }
            .setOnDismissListener {
                cont.resume(false)
            }
            .show(childFragmentManager, "DeleteConfirmDialog")
    }
}
