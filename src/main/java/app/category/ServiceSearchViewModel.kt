/*
 * Runs service lookups through the registry and mirrors its result stream into results. It also
 * exposes search history from the session service and saves chosen search keys.
 */
package app.category

import androidx.lifecycle.viewModelScope
import app.bookmark.ServiceRegistry
import app.bookmark.SessionService
import app.dialog.ErrorHandlingViewModel
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for searching services and the search history.
 */
class ServiceSearchViewModel(
  private val repository: ServiceRegistry,
  private val historyRepository: SessionService,
) : ErrorHandlingViewModel() {

  val results = MutableStateFlow<List<LayoutInfo>>(emptyList())
  val history = historyRepository.searchHistoryFlow().stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = emptyList()
  )

  init {
    // The block runs a null-query lookup, then a history refresh, then collects registryFlow into
    // results. collect suspends for as long as the stream runs, so it must come last.
    launchSafely(block = {
      repository.lookupService(null)
      historyRepository.refreshSearchHistory()
      repository.registryFlow().collect(results)
    })
  }

  fun saveSearchHistory(servicesName: String?) {
    // A null name saves nothing.
    launchSafely(block = {
      servicesName?.let { historyRepository.saveSearchKey(it) }
    })
  }

  fun search(queryText: String?) {
    launchSafely(block = {
      repository.lookupService(queryText)
    })
  }

}
