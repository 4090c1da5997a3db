package app.announcement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.announcement2.CachedRequestService
import app.util2.Logger
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.message.data.model.AncData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AnnouncementViewModel(private val repository: CachedRequestService) :
    BaseViewModel() {
    /**
     * -1 until the first refresh sets it; decreaseUnread clamps, so -1 minus 1 becomes 0.
     */
    private val _unreadCount = MutableLiveData(-1)
    private val _announcements = MutableLiveData(mutableListOf<AncData>())
    private val _newAnnouncements = MutableLiveData(mutableListOf<AncData>())
    private val _deletedItems = MutableLiveData(mutableListOf<AncData>())
    /**
     * Events emitted with no collector are lost, so the empty-selection message needs an active
     * observer.
     */
    private val _events = MutableSharedFlow<Int>()
    private val _error = MutableStateFlow<Throwable?>(null)

    val unreadCount: LiveData<Int> get() = _unreadCount
    val newAnnouncements: LiveData<MutableList<AncData>> get() = _newAnnouncements

    val announcements: LiveData<MutableList<AncData>> get() = _announcements
    val deletedItems: LiveData<MutableList<AncData>> get() = _deletedItems
    val toastMessage = _events as SharedFlow<Int>
    val result get() = pageResult
    val error = _error as StateFlow<Throwable?>
    val loadMoreState2 get() = refreshInProgress
    /**
     * Per-message in-flight flag, so a repeated tap while the request runs returns false.
     */
    private val readingMessageIds = HashMap<String, Boolean>()

    init {
        // The pager is bound before refresh, whose call goes to the pager bound here.
        setupPaging()
        refresh(false)
    }

    fun decreaseUnread(value: Int) {
        // Clamped at zero, e.g. 2 unread minus 3 deleted gives 0, not -1.
        val count = _unreadCount.value!!.minus(value)
        _unreadCount.value = if (count < 0) 0 else count
    }

    /**
     * @param onConfirm asks the user to confirm; null deletes without asking
     */
    fun deleteSelected(onConfirm: (suspend () -> Boolean?)?) {
        launchSafely(
            {
                val list = _announcements.value!!.filter {
                    it.selected
                }
                if (list.isEmpty()) {
                    _events.emit(R.string.message_delete_empty)
                    return@launchSafely
                }

                // Only an explicit false cancels; a null callback deletes without asking.
                if (onConfirm?.invoke() == false) {
                    Logger.debugObj(
                        this@AnnouncementViewModel,
                        "cancel delete!!!"
                    )
                    return@launchSafely
                }
                showWorking()
                val ids = list.map { it.messageId }
                // Local state changes only on a true result; a failed result throws into the error
                // branch, which also hides the working state.
                if (repository.deleteMessages(ids).getOrThrow()) {
                    resetEditState()
                    _deletedItems.value = list.toMutableList()
                    val unreadCount =
                        list.count { it.unread == "0" }
                    decreaseUnread(unreadCount)

                    delay(100)
                    refresh(false)
                }
                hideWorking()
            },
            {
                hideWorking()
            }
        )

    }

    suspend fun markAsRead(data: AncData): Boolean {
        // Items in edit mode or already read are skipped without a request.
        if (data.edit || data.unread == "1"){
            Logger.debugObj(this, "in edit or already read")
            return false
        }
        val messageId = data.messageId
        try {
            if (readingMessageIds.getOrDefault(messageId, false)) {
                Logger.debugObj(this, "reading")
                return false
            }
            readingMessageIds[messageId] = true
            val marked = repository.markRead(messageId).getOrThrow()
            decreaseUnread(1)
            // Cleared on success and in the catch, so a failed read can be retried.
            readingMessageIds[messageId] = false
            return marked
        } catch (e: Exception) {
            readingMessageIds[messageId] = false
            return false
        }


    }


    private fun setupPaging() {
        bindRefresh(
            this,
            enable = {
                editingValue.value == false
            },
            work = { reCache, page, pageSize ->
                repository.queryPaged(reCache, page, pageSize)
            },
            onRefresh = {
                _error.value = null
                _unreadCount.value = it.unread
                val data = it.announcement
                if (data.isNotEmpty())
                    _announcements.value =
                        it.announcement.toMutableList()
            },
            onRefreshFailed = {
                _error.value = if (_announcements.value?.isNotEmpty() == true)
                    null
                else it
            },
            onLoadMore = {
                _unreadCount.value = it.unread
                pageResult.value = UiState.Success(it.end)
                val data = it.announcement
                if (data.isEmpty()) {
                    // An empty page moves the page counter back by one, never below zero; e.g.
                    // page 3 becomes 2.
                    if (pageCount > 0)
                        setPosition(pageCount - 1)
                } else {
                    _newAnnouncements.value = data.toMutableList()
                    // Appends to the same list, then reassigns it so observers are notified of the
                    // change.
                    val list = _announcements.value!!
                    list.addAll(data)
                    _announcements.value = list
                }
            }
        )
    }

    fun setAnnouncements(data: Collection<AncData>) {
        _announcements.value = data.toMutableList()
    }
}
