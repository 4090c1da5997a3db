package app.announcement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.message.data.model.MyMsgData
import hk.gov.alvilio.mobile.message.data.model.MyMsgPageData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import mymessage.MyMessageRepository

/**
 * The signed-in user's messages, loaded page by page from the server: read, select and delete.
 * Edit mode, select-all and the working overlay are the base view model's editing, allSelected and
 * working states.
 */
class MyMessageViewModel(private val repository: MyMessageRepository) : BaseViewModel() {
    private val _messages = MutableLiveData<List<MyMsgData>>(emptyList())
    private val appendedMessages = MutableLiveData<List<MyMsgData>>()
    private val deletedMessages = MutableLiveData<List<MyMsgData>>()

    /**
     * -1 until the first page arrives.
     */
    private val _unreadCount = MutableLiveData(-1)
    private val _error = MutableStateFlow<Throwable?>(null)
    private val _toastMessages = MutableSharedFlow<Int>()
    private val refreshLoading = MutableLiveData(false)
    private val footerState = MutableLiveData<UiState>(UiState.Idle)
    private val canRead = MutableStateFlow(false)

    /**
     * Messages loaded so far, which is where the next page starts.
     */
    private var offset = 0
    private var end = false
    private var pagingEnabled = false
    private var job: Job? = null
    private val readingMessageIds = HashSet<String>()

    val messages: LiveData<List<MyMsgData>> get() = _messages
    val unreadCount: LiveData<Int> get() = _unreadCount
    val error: StateFlow<Throwable?> get() = _error
    val toastMessages: SharedFlow<Int> get() = _toastMessages

    /**
     * Each page added after the first.
     */
    fun getAppendedMessages(): LiveData<List<MyMsgData>> = appendedMessages

    /**
     * The messages of each delete.
     */
    fun getDeletedMessages(): LiveData<List<MyMsgData>> = deletedMessages

    fun getRefreshLoading(): LiveData<Boolean> = refreshLoading

    fun getFooterState(): LiveData<UiState> = footerState

    fun getCanReadFlow(): Flow<Boolean> = canRead

    /**
     * Tells the screen when the device is offline.
     */
    fun resumeLoad() {
        notifyIfOffline()
    }

    /**
     * Turns paging on or off; on, the list loads again from the first page.
     */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
        if (enabled) {
            reload()
        } else {
            refreshLoading.value = false
        }
    }

    /**
     * Loads the list again when the screen comes back, once paging is on and nothing loads.
     */
    fun reloadIfIdle() {
        if (pagingEnabled && job?.isActive != true) reload()
    }

    fun loadMore() {
        if (!pagingEnabled || editing.value == true || job?.isActive == true || end) return
        footerState.value = UiState.Loading
        job = launchSafely({
            val page = repository.loadMessagePage(offset, PAGE_SIZE).getOrThrow()
            offset += page.myMessage.size
            showPage(page)
            if (page.myMessage.isNotEmpty()) {
                appendedMessages.value = page.myMessage
                _messages.value = _messages.value.orEmpty() + page.myMessage
            }
        }, {
            footerState.value = UiState.Failure(it)
        })
    }

    private fun reload() {
        if (editing.value == true) {
            refreshLoading.value = false
            return
        }
        job?.cancel()
        refreshLoading.value = true
        job = launchSafely({
            val page = repository.loadMessagePage(0, PAGE_SIZE).getOrThrow()
            offset = page.myMessage.size
            _error.value = null
            showPage(page)
            _messages.value = page.myMessage
            refreshLoading.value = false
        }, {
            // A list already shown stays; only an empty one gives way to the failure layout.
            _error.value = if (_messages.value.isNullOrEmpty()) it else null
            footerState.value = UiState.Failure(it)
            refreshLoading.value = false
        })
    }

    private fun showPage(page: MyMsgPageData) {
        end = page.end
        _unreadCount.value = page.unread
        canRead.value = page.canReadForAccount
        footerState.value = UiState.Success(page.end)
    }

    /**
     * Marks a message read on the server; false in edit mode, for a read message, while the same
     * message is being marked, or when the server refused.
     */
    suspend fun markAsRead(data: MyMsgData): Boolean {
        if (data.edit || data.unread == "1") return false
        if (!readingMessageIds.add(data.messageId)) return false
        try {
            repository.markRead(data.messageId).getOrThrow()
            decreaseUnread(1)
            return true
        } catch (e: Exception) {
            return false
        } finally {
            readingMessageIds.remove(data.messageId)
        }
    }

    fun replaceMessages(items: Collection<MyMsgData>) {
        _messages.value = items.toList()
    }

    /**
     * Deletes the selected messages after the user confirms; confirm null deletes without asking.
     */
    fun deleteMessage(confirm: (suspend () -> Boolean)?) {
        launchSafely({
            val selected = _messages.value.orEmpty().filter { it.selected }
            if (selected.isEmpty()) {
                _toastMessages.emit(R.string.message_delete_empty)
                return@launchSafely
            }
            if (confirm?.invoke() == false) return@launchSafely
            showWorking()
            repository.deleteMessages(selected.map { it.messageId }).getOrThrow()
            resetEditState()
            deletedMessages.value = selected
            offset -= selected.size
            decreaseUnread(selected.count { it.unread == "0" })
            hideWorking()
        }, {
            hideWorking()
        })
    }

    private fun decreaseUnread(value: Int) {
        val count = (_unreadCount.value ?: 0) - value
        _unreadCount.value = if (count < 0) 0 else count
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
