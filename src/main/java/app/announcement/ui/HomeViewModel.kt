package app.announcement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the message page shares with its two lists: the bottom padding the lists keep clear of
 * the main screen's tab bar, and each list's unread count.
 */
class HomeViewModel : ViewModel() {
    private val _bottomPadding = MutableLiveData<Int>()
    private val _unreadCount = MutableLiveData(0)
    private val _pendingCount = MutableLiveData(0)

    /**
     * Bottom padding, in pixels.
     */
    val bottomPadding: LiveData<Int> get() = _bottomPadding

    /**
     * Unread announcements.
     */
    val unreadCount: LiveData<Int> get() = _unreadCount

    /**
     * Unread messages of the signed-in user.
     */
    val pendingCountLive: LiveData<Int> get() = _pendingCount

    var pendingCount: Int
        get() = _pendingCount.value ?: 0
        set(value) {
            _pendingCount.value = value
        }

    fun setBottomPadding(padding: Int) {
        _bottomPadding.value = padding
    }

    fun updateUnreadCount(unreadCount: Int) {
        _unreadCount.value = unreadCount
    }
}
