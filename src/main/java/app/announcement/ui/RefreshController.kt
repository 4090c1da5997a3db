package app.announcement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.ErrorHandlingViewModel
import hk.gov.alvilio.mobile.message.data.model.AncPageData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pages a list for its view model: refresh loads the first page again, loadMore the next one.
 * Nothing loads before bind, nor while the bound enable check says no.
 */
class RefreshController {
    private var page = 0
    private var loaded = false
    private val state = MutableLiveData<UiState>(UiState.Idle)
    private val loading = MutableLiveData(false)
    private var job: Job? = null
    private var binding: Binding? = null

    private class Binding(
        val viewModel: ErrorHandlingViewModel,
        val enable: () -> Boolean,
        val work: suspend (Boolean, Int, Int) -> Result<AncPageData>,
        val onRefresh: (AncPageData) -> Unit,
        val onRefreshFailed: (Throwable) -> Unit,
        val onLoadMore: (AncPageData) -> Unit,
    )

    fun getPage(): Int = page

    fun setPage(position: Int) {
        page = position
    }

    /**
     * State of the page after the last one shown: loading, failed, or loaded with its end flag.
     */
    fun getStateLive(): MutableLiveData<UiState> = state

    /**
     * True while a refresh runs.
     */
    fun getRefreshLoading(): LiveData<Boolean> = loading

    fun bind(
        viewModel: ErrorHandlingViewModel,
        enable: () -> Boolean,
        work: suspend (Boolean, Int, Int) -> Result<AncPageData>,
        onRefresh: (AncPageData) -> Unit,
        onRefreshFailed: (Throwable) -> Unit,
        onLoadMore: (AncPageData) -> Unit
    ) {
        binding = Binding(viewModel, enable, work, onRefresh, onRefreshFailed, onLoadMore)
    }

    /**
     * Loads the first page again, dropping a load under way; reCache is handed to the work.
     */
    fun refresh(reCache: Boolean) {
        val b = binding
        if (b == null || !b.enable()) {
            loading.value = false
            return
        }
        job?.cancel()
        loading.value = true
        job = b.viewModel.viewModelScope.launch {
            b.work(reCache, 0, PAGE_SIZE)
                .onSuccess {
                    page = 0
                    loaded = true
                    b.onRefresh(it)
                    state.value = UiState.Success(it.end)
                }
                .onFailure {
                    b.onRefreshFailed(it)
                    state.value = UiState.Failure(it)
                }
            loading.value = false
        }
    }

    /**
     * Loads the next page, unless a load runs or the last page is already shown; before any first
     * page has loaded, it loads that instead.
     */
    fun loadMore() {
        val b = binding ?: return
        if (!b.enable() || job?.isActive == true) return
        if (!loaded) {
            refresh(false)
            return
        }
        val current = state.value
        if (current is UiState.Success && current.end) return
        state.value = UiState.Loading
        val next = page + 1
        job = b.viewModel.viewModelScope.launch {
            b.work(false, next, PAGE_SIZE)
                .onSuccess {
                    page = next
                    b.onLoadMore(it)
                }
                .onFailure { state.value = UiState.Failure(it) }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
