/*
 * Turns the registry's stream of service lists into a StateFlow of HotServicesState. It starts as
 * Loading and then holds Loaded with the most recent list.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.ServiceRegistry
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the services list.
 */
class ServiceListViewModel(
  repository: ServiceRegistry,
) : ViewModel() {

  val items: StateFlow<HotServicesState>

  init {
    // Eager sharing starts collecting in viewModelScope as soon as the view model is built, so
    // items keeps the latest list even with no observers. It stays Loading until the first list
    // arrives.
    items = ItemsFlow(
        repository.servicesFlow()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = HotServicesState.Loading
    )
  }

  // Wraps each emitted list into a loaded state.
  private class ItemsFlow(private val delegate: Flow<List<LayoutInfo>>) : Flow<HotServicesState> {

    override suspend fun collect(collector: FlowCollector<HotServicesState>) {
      delegate.collect(ItemsFlowCollector(collector))
    }

    private class ItemsFlowCollector(private val delegate: FlowCollector<HotServicesState>) :
        FlowCollector<List<LayoutInfo>> {

      override suspend fun emit(value: List<LayoutInfo>) {
        // Every list, including an empty one, is wrapped unchanged. Nothing is filtered, and
        // Loading is never emitted again.
        delegate.emit(HotServicesState.Loaded(value))
      }

    }

  }

}
