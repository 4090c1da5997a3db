/*
 * Keeps the map screen state in one flow with three kinds of writers: a collector that copies
 * every emitted point list into total, a one-time load of points near the current location, and
 * intents passed through reduce. Some intents change fields at once. Select and Search also start
 * coroutines that write to state later, through focusPoint or the suggestion list, so their
 * effects arrive after handleIntent has returned.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import androidx.lifecycle.viewmodel.viewModelFactory
import app.dialog.ErrorHandlingViewModel
import app.location.BackendApi
import app.ixririo.MapPointSource
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReportMapViewModel(
    private val locationRepository: BackendApi,
    private val repository: MapPointSource,
) : ErrorHandlingViewModel() {

    private val state = MutableStateFlow(MapFeatureLayerUiState())
    val uiState: StateFlow<MapFeatureLayerUiState> = state.asStateFlow()

    init {
        // Keep the full pin list in sync with the repository
        launchSafely {
            // Each emission replaces total as a whole, and this runs separately from the nearby
            // load below, so either one may update state first.
            repository.pointsFlow().collect { items -> state.update { it.copy(total = items) } }
        }
        // Load the points around the current location and pop up the nearest one
        launchSafely {
            val coordinate = locationRepository.currentLocation(true)
            val items = repository.nearbyPoints(
                lat = coordinate.latitude,
                long = coordinate.longitude
            )
            // An empty nearby list leaves focused as null, while a non-empty one pops up its first
            // item.
            state.update {
                it.copy(
                    searchResult = ReportListState.Update(items),
                    focused = items.firstOrNull()?.let { item -> MapTarget.Popup(item) }
                )
            }
        }
    }

    /**
     * Replaces the result list with what pointFocus returns and focuses the first returned entry,
     * which need not be item itself; an empty result clears the focus.
     */
    private fun focusPoint(item: MapPointData) {
        launchSafely {
            val items = repository.pointFocus(item)
            state.update {
                it.copy(
                    searchResult = ReportListState.Update(items),
                    focused = items.firstOrNull()?.let { item -> MapTarget.Focus(item) }
                )
            }
        }
    }

    fun handleIntent(intent: MapIntent) = state.update {
        reduce(it, intent)
    }

    /**
     * Returns the next state for the intent. Recenter keeps the current result items but wraps
     * them as Origin instead of Update.
     */
    private fun reduce(state: MapFeatureLayerUiState, intent: MapIntent) = when (intent) {
        is MapIntent.FocusPoint -> state.copy(focused = MapTarget.Focus(intent.point))
        is MapIntent.PointClicked -> state.copy(focusedPointClicked = intent.point)
        is MapIntent.Select -> {
            focusPoint(intent.point)
            // Suggestions are cleared now, before focusPoint's result arrives.
            state.copy(searchSuggestList = emptyList())
        }
        is MapIntent.Search -> {
            val query = intent.query
            if (query.isNotEmpty()) {
                launchSafely {
                    val result = repository.search(query)
                    // A single match is focused directly, otherwise the matches are offered as suggestions
                    if (result.size == 1) {
                        focusPoint(result.first())
                    } else {
                        // The labelled this is needed because the parameter named state shadows
                        // the flow here. Zero matches also take this branch, so an empty result
                        // clears older suggestions.
                        this@ReportMapViewModel.state.update { it.copy(searchSuggestList = result) }
                    }
                }
            }
            // Search returns the state unchanged, and an empty query launches nothing.
            state
        }
        is MapIntent.Recenter -> state.copy(
            searchResult = ReportListState.Origin(
                state.searchResult.items
            )
        )
    }

    companion object {
        /**
         * Builds a factory that creates the view model with a new BackendApi and a MapPointSource
         * made for level.
         */
        fun createFactory(
            level: Int
        ) = viewModelFactory {
            addInitializer(ReportMapViewModel::class) {
                ReportMapViewModel(
                    locationRepository = BackendApi.FACTORY.createApi(),
                    repository = MapPointSource.create(level)
                )
            }
        }
    }
}
