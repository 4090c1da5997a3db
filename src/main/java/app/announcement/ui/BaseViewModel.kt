/*
 * Holds list-screen state shared by announcement view models: edit, select-all and busy flags as
 * LiveData, and paging through a private RefreshController that subclasses reach only through
 * overridable wrappers. bindRefresh hands the controller an enable check, a suspend loader taking
 * a Boolean and two Ints, and the refresh, failure and load-more callbacks; loadNextPage, refresh
 * and setPosition then drive it. The service availability read at construction is kept so that
 * later calls to refreshServiceAvailability can tell whether to reset and reload.
 */
package app.announcement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.ErrorHandlingViewModel
import app.directlogin.AppSettings
import app.util2.NetworkMonitor
import hk.gov.alvilio.mobile.message.data.model.AncPageData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class BaseViewModel : ErrorHandlingViewModel() {
    private val pager = RefreshController()
    private val _editing = MutableLiveData(false)
    private val _allSelected = MutableLiveData(false)
    private val _working = MutableLiveData(false)

    /**
     * Compared by identity, not equality, in refreshServiceAvailability.
     */
    private var serviceAvailability = AppSettings.serviceAvailability

    val editing: LiveData<Boolean> get() = _editing
    val working: LiveData<Boolean> get() = _working

    val allSelected: LiveData<Boolean> get() = _allSelected
    /**
     * Exposes the mutable flag itself, so callers can set editing directly.
     */
    val editingValue get() = _editing
    open val pageCount get() = pager.getPage()
    open val pageResult get() = pager.getStateLive()
    open val refreshInProgress get() = pager.getRefreshLoading()
    /**
     * Default replay is zero, so an offline event emitted while nothing collects events is
     * dropped.
     */
    private val eventChannel = MutableSharedFlow<Boolean>()
    val events = eventChannel as SharedFlow<Boolean>

    fun showWorking() {
        _working.value = true
    }
    fun hideWorking() {
        _working.value = false
    }

    fun unselectAll() {
        _allSelected.value = false
    }

    fun selectAll() {
        _allSelected.value = true
    }

    fun startEditing() {
        _editing.value = true
    }

    fun resetEditState() {
        _allSelected.value = false
        _editing.value = false
    }
    open fun setPosition(position : Int){
        pager.setPage(position)
    }

    fun notifyIfOffline() {
        // Emits true only when offline; nothing is emitted while connected.
        launchSafely {
            if (!NetworkMonitor.isConnected())
                eventChannel.emit(true)
        }
    }


    open fun loadNextPage() {
        pager.loadMore()
    }

    open fun refresh(reCache: Boolean) {
        pager.refresh(reCache)
    }

    fun refreshServiceAvailability() {
        val current = AppSettings.serviceAvailability
        // Same instance means nothing changed, so edit flags and the list are left as they are.
        if (serviceAvailability === current)
            return
        serviceAvailability = current
        // On a change, edit mode and select-all are cleared before the first page loads again, cache renewed.
        resetEditState()
        refresh(true)
    }

    open fun bindRefresh(
        viewModel: ErrorHandlingViewModel,
        enable: () -> Boolean,
        work: suspend (Boolean, Int, Int) -> Result<AncPageData>,
        onRefresh: (AncPageData) -> Unit,
        onRefreshFailed: (Throwable) -> Unit,
        onLoadMore: (AncPageData) -> Unit
    ) {
        pager.bind(
            viewModel,
            enable,
            work,
            onRefresh,
            onRefreshFailed,
            onLoadMore
        )
    }
}
