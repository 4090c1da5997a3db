/*
 * Shows a paged list of messages from MyMessageViewModel inside a parent fragment, and shares
 * HomeViewModel with that parent for the bottom padding and a pending count. The RecyclerView
 * stacks four adapters in one ConcatAdapter. LiveData and flows from the view model push loads,
 * appends, deletions, edit mode, selection, loading and footer state into those adapters and
 * views. Session state from SessionManager decides whether the login layout or the list is shown,
 * and only the Idle state turns paging on and lets the error flow swap in the failure layout.
 * Deletion hands deleteConfirm to the view model so it can suspend on a confirmation dialog.
 */
package message.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.ui.HomeViewModel
import app.announcement.ui.MyMessageViewModel
import app.announcement.ui.MyMessageViewModelFactory
import app.announcement.ui.UiState
import app.databinding.FragmentMessageMineBinding
import app.dialog.DelayedActionObserver
import app.message.ui.DeleteConfirmDialog
import app.message.ui.FooterAdapter
import app.message.ui.SelectionHeaderAdapter
import com.google.android.material.divider.MaterialDividerItemDecoration
import counter.CounterState
import counter.SessionManager
import dialogs.NetworkDisconnectDialog
import flowutil.collectWithLifecycle
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.message.data.model.MyMsgData
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import app.list.ListHelper
import app.util2.showLoginLayout
import app.util2.showMessageFailureLayout
import kotlin.coroutines.resume

class MessageListFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every handler that reads it must run after that, or the lateinit
     * access throws.
     */
    private lateinit var binding: FragmentMessageMineBinding
    /**
     * Resolved on first use because requireParentFragment throws when this fragment has no parent.
     * LazyThreadSafetyMode.NONE adds no locking, so the first access should come from the main
     * thread.
     */
    private val parentStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment()
    }

    // Shared with the parent fragment.
    private val homeViewModel by createViewModelLazy(
        HomeViewModel::class,
        { parentStoreOwner.viewModelStore },
        factoryProducer = {
            (parentStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (parentStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
    /**
     * Its visibility follows the canRead flow through onCanReadChanged.
     */
    val loginTipAdapter: SingleItemAdapter by lazy {
        createLoginTipAdapter()
    }
    /**
     * Scoped to this fragment's own store, unlike homeViewModel, so it is recreated with this
     * fragment.
     */
    val myMessageViewModel by createViewModelLazy(
        MyMessageViewModel::class,
        { viewModelStore },
        factoryProducer = {
            createViewModelFactory()
        })
    /**
     * Built on first use, in setupMessageList, and it needs an attached context because it calls
     * requireContext.
     */
    private val footerAdapter by lazy {
        createFooterAdapter()
    }

    /**
     * Both adapters stay null until setupMessageList runs, so handlers reach them with ?. and do
     * nothing before then.
     */
    private var selectionAdapter: SelectionHeaderAdapter? = null
    private var messageAdapter: MessageAdapter? = null
    /**
     * Holds the error-flow collection started for the Idle session state. It is cancelled and
     * possibly replaced on each session state emission.
     */
    private var errorJob: Job? = null

    private fun createLoginTipAdapter()= SingleItemAdapter()

    private fun createFooterAdapter()= FooterAdapter(requireContext()).apply {
            setRetryListener(this@MessageListFragment::onFooterRetry)
        }

    private fun createViewModelFactory(): MyMessageViewModelFactory {
        return MyMessageViewModelFactory()
    }

    private fun onFooterRetry() {
        myMessageViewModel.loadMore()
    }

    private fun notifyIfOfflineWhenReady() {
        if (SessionManager.isReady()) {
            myMessageViewModel.notifyIfOffline()
        }
    }

    // Suspends until the confirmation dialog reports the user's choice.
    private suspend fun deleteConfirm(): Boolean {
        // Only the positive button resumes with true. The negative button or a dismissal resumes
        // with false.
        return suspendCancellableCoroutine { cont ->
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

    /**
     * Replaces the whole list, then sets the header's select-all from the loaded items. For
     * example, one selected and one unselected item gives false, and an empty list gives true
     * because all() is true on empty.
     */
    private fun onMyMessageLoaded(messages: List<MyMsgData>) {
        messageAdapter?.setItems(messages)
        selectionAdapter?.setAllSelected(messages.all { it.selected })
    }

    private fun onMyMessageAppended(messages: List<MyMsgData>) {
        // The adapter's Boolean result reports that the list was filled from empty. In that case
        // the list scrolls to position 0 so the first page shows from its top. A null adapter
        // skips the check.
        messageAdapter?.appendItems(messages)?.let { filledEmptyList ->
            if (filledEmptyList) {
                binding.list.scrollToPosition(0)
            }
        }
    }

    private fun onMyMessagesDeleted(messages: List<MyMsgData>) {
        messageAdapter?.removeItems(messages)
    }

    private fun onEditModeChanged(isEdit: Boolean) {
        // Pull-to-refresh is disabled while editing, and the delete button is shown only in edit
        // mode. Header and rows then switch mode together.
        binding.refreshLayout.isEnabled = !isEdit
        binding.delete.isVisible = isEdit
        if (isEdit) {
            selectionAdapter?.startEditing()
        } else {
            selectionAdapter?.stopEditing()
        }
        messageAdapter?.setEditMode(isEdit)
    }

    private fun onSelectAllChanged(selectAll: Boolean) {
        messageAdapter?.setAllSelected(selectAll)
    }

    /**
     * True schedules the overlay through overlayHelper, and false flushes it.
     */
    private fun onWorkingChanged(working: Boolean) {
        if (working) {
            showOverlay()
        } else {
            hideOverlay()
        }
    }

    private fun onRefreshLoadingChanged(loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
    }

    private fun onFooterStateChanged(state: UiState) {
        footerAdapter.postState(state)
    }

    private fun onPullToRefresh() {
        notifyIfOfflineWhenReady()
        // Runs after notifyIfOfflineWhenReady, which only checks the connection when the session is ready.
        myMessageViewModel.setPagingEnabled(true)
    }

    private fun onBottomPaddingChanged(padding: Int) {
        footerAdapter.setBottomPadding(padding)
        // The bottom padding is set to the same value passed to the footer.
        binding.buttonContainer.setPadding(0, 0, 0, padding)
    }

    private fun onDeleteButtonClicked(button: View) {
        myMessageViewModel.deleteMessage(this::deleteConfirm)
    }

    /**
     * A count of -1 is not copied to homeViewModel.pendingCount but still reaches the header. For
     * example, 3 followed by -1 leaves pendingCount at 3 while the header receives -1.
     */
    private fun onUnreadCountUpdated(count: Int) {
        if (count != -1) {
            homeViewModel.pendingCount = count
        }
        selectionAdapter?.setUnreadCount(count)
    }

    private fun onCanReadChanged(canRead: Boolean) {
        loginTipAdapter.setVisible(canRead)
    }

    /**
     * Shown for every item the events flow emits, whatever its value.
     */
    private fun onNetworkDisabled() {
        NetworkDisconnectDialog
            .newInstance(
                R.string.message_network_disconnect_title,
                R.string.message_network_disconnect_message
            )
            .show(childFragmentManager, "NetworkDisconnectDialog")
    }

    /**
     * Sets a vertical layout manager and dividers between rows, with no divider after the last
     * row.
     */
    private fun setupMessageDecoration(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext())
        val decoration = MaterialDividerItemDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL
        ).apply {
            isLastItemDecorated = false
            setOrientation(LinearLayoutManager.VERTICAL)
        }
        list.addItemDecoration(decoration)
    }

    private fun setupMessageList(list: RecyclerView) {
        // The order of addAdapter calls sets the on-screen order: selection header, login tip row,
        // messages, then the footer.
        val adapter = ConcatAdapter()
        // The header gets the view model itself, so it drives the view model directly rather than
        // through this fragment.
        selectionAdapter = SelectionHeaderAdapter(requireContext(), myMessageViewModel).apply {
            adapter.addAdapter(this)
        }
        adapter.addAdapter(loginTipAdapter)
        // The rows adapter receives the view lifecycle and childFragmentManager, so anything it
        // observes or shows is tied to this fragment's view and child dialogs.
        messageAdapter = MessageAdapter(
            requireContext(),
            myMessageViewModel,
            viewLifecycleOwner,
            childFragmentManager
        ).apply {
            adapter.addAdapter(this)
        }
        adapter.addAdapter(footerAdapter)
        list.adapter = adapter
        // Reaching the end of the list requests the next page. The footer's retry listener
        // also calls loadMore.
        ListHelper.attachLoadMore(list) {
            myMessageViewModel.loadMore()
        }
    }

    /**
     * Created with the fragment. attach(this) in onViewCreated connects it before the working
     * observer can schedule the overlay.
     */
    private val overlayHelper = DelayedActionObserver()

    fun showOverlay() {
        overlayHelper.schedule()
    }

    fun hideOverlay() {
        overlayHelper.flush()
    }

    /**
     * In this class it is called only with the fragment itself.
     */
    fun attach(host: Any) {
        overlayHelper.attach(host)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMessageMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed.
     * reloadIfIdle runs after they are in place.
     */
    override fun onResume() {
        super.onResume()
        // These observers are registered on every resume, and reloadIfIdle runs on every resume.
        myMessageViewModel.messages.observe(viewLifecycleOwner, this::onMyMessageLoaded)
        myMessageViewModel.getAppendedMessages()
            .observe(viewLifecycleOwner, this::onMyMessageAppended)
        myMessageViewModel.getDeletedMessages()
            .observe(viewLifecycleOwner, this::onMyMessagesDeleted)
        myMessageViewModel.reloadIfIdle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first means the overlay helper is ready before any observer below can call
        // showOverlay.
        attach(this)
        // also runs the layout manager and decoration setup on the list before the adapters are
        // added.
        setupMessageList(binding.list.also(this::setupMessageDecoration))
        binding.refreshLayout.setOnRefreshListener(this::onPullToRefresh)
        // The same bottomPadding value is read again below for the login and failure layouts, with
        // 0 used while it is unset.
        homeViewModel.bottomPadding.observe(viewLifecycleOwner, this::onBottomPaddingChanged)
        binding.delete.setOnClickListener(this::onDeleteButtonClicked)
        SessionManager
            .stateFlow()
            .collectWithLifecycle(viewLifecycleOwner.lifecycle) {
                // On each session state, Active shows the login layout and makes the list
                // invisible, which keeps its layout space. Every other state hides the login
                // layout and shows the list.
                binding.content.showLoginLayout(
                    it is CounterState.Active,
                    homeViewModel.bottomPadding.value ?: 0
                )
                binding.list.isInvisible = it is CounterState.Active
                // Any earlier error collection is stopped first, so non-Idle states no longer
                // toggle the failure layout.
                errorJob?.takeIf { job -> !job.isCancelled }?.cancel()
                if (it is CounterState.Idle) {
                    myMessageViewModel.setPagingEnabled(true)
                    // While Idle, a null error shows the list and hides the failure layout. A
                    // non-null error sets the list to gone and shows the failure layout.
                    errorJob = myMessageViewModel.error
                        .collectWithLifecycle(viewLifecycleOwner.lifecycle) { e ->
                            binding.list.isVisible = e == null
                            binding.content.showMessageFailureLayout(
                                e != null,
                                homeViewModel.bottomPadding.value ?: 0
                            )
                        }
                }
            }
        // Unread counts update both the shared pending count and the header through
        // onUnreadCountUpdated.
        myMessageViewModel.unreadCount.observe(
            viewLifecycleOwner,
            this::onUnreadCountUpdated
        )
        // Observer wiring as given: editing drives onEditModeChanged, allSelected drives
        // onSelectAllChanged, and working drives the overlay.
        myMessageViewModel.editing.observe(viewLifecycleOwner, this::onEditModeChanged)
        myMessageViewModel.allSelected.observe(viewLifecycleOwner, this::onSelectAllChanged)
        // Each emitted message becomes a short toast, shown only while the view lifecycle allows
        // collection.
        myMessageViewModel.toastMessages
            .collectWithLifecycle(viewLifecycleOwner.lifecycle) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        myMessageViewModel.working.observe(viewLifecycleOwner, this::onWorkingChanged)
        myMessageViewModel.getRefreshLoading().observe(viewLifecycleOwner, this::onRefreshLoadingChanged)
        myMessageViewModel.getFooterState().observe(viewLifecycleOwner, this::onFooterStateChanged)
        // Each canRead value shows or hides the login tip row.
        myMessageViewModel.getCanReadFlow()
            .collectWithLifecycle(viewLifecycleOwner.lifecycle) {
                onCanReadChanged(it)
            }
        // Each event opens a network-disconnect dialog.
        myMessageViewModel.events
            .collectWithLifecycle(viewLifecycleOwner.lifecycle) {
                onNetworkDisabled()
            }
        // The offline check runs here only if the session is already ready. Otherwise it waits for
        // a manual refresh.
        notifyIfOfflineWhenReady()
    }
}
