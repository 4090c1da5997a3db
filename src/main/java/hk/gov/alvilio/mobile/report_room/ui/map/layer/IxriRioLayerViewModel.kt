/*
 * Loads the nearest report rooms once at construction and publishes them on a state flow, then
 * turns selection and search calls into emissions for the UI to collect. The current selection is
 * a state flow holding a Focus or Popup target; suggestions and search results are shared flows
 * without replay, so lists emitted while nothing collects are lost. A search with one match goes
 * through showRoom, which emits the selection before the rooms nearest to it. Every coroutine is
 * started with launchSafely from the error-handling base class.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dialog.ErrorHandlingViewModel
import app.layout.getLatitude
import app.layout.getLongitude
import app.ixririo.IxriRioDataSource
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.map.layer.LayoutTarget.Focus
import hk.gov.alvilio.mobile.report_room.ui.map.layer.LayoutTarget.Popup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class IxriRioLayerViewModel(
    private val repository: IxriRioDataSource,
) : ErrorHandlingViewModel() {

    private val roomList = MutableStateFlow<List<IxriRioLayoutInfo>>(listOf())
    val roomListFlow = roomList.asStateFlow()

    private val suggestions = MutableSharedFlow<List<IxriRioLayoutInfo>>()
    val suggestionsFlow = suggestions.asSharedFlow()

    private val searchResults = MutableSharedFlow<List<IxriRioLayoutInfo>>()
    val searchResultsFlow = searchResults.asSharedFlow()

    private val selectedRoom = MutableStateFlow<LayoutTarget?>(null)
    val selectedRoomFlow = selectedRoom.asStateFlow()

    init {
        launchSafely({
            roomList.emit(repository.loadNearestReportRooms())
        })
    }

    /**
     * A null argument launches nothing, so the last selection stays in place.
     */
    fun updateSelectedRoom(info: IxriRioLayoutInfo?) {
        info?.also {
            launchSafely({
                selectedRoom.emit(Focus(it))
            })
        }
    }

    fun showRoom(
        room: IxriRioLayoutInfo,
        focus: Boolean = true,
    ) {
        launchSafely({
            selectedRoom.emit(if (focus) Focus(room) else Popup(room))
            searchResults.emit(
                repository.getNearestRoomsOrDefault(
                    userLon = room.getLongitude()!!,
                    userLat = room.getLatitude()!!
                )
            )
        })
    }

    fun searchRooms(
        keyword: String,
    ) {
        launchSafely({
            val results = repository.searchRooms(query = keyword)

            // No match emits nothing, so collectors keep the suggestions they last received.
            if (results.isEmpty())
                return@launchSafely

            // A single match is shown and focused directly, bypassing suggestions.
            if (results.size == 1) {
                showRoom(results[0])
                return@launchSafely
            }

            suggestions.emit(results)
        })
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                IxriRioLayerViewModel(repository = IxriRioDataSource.getInstance())
            }
        }
    }
}
