/*
 * Keeps map screen state in a StateFlow. On creation it collects the repository's location flow
 * inside launchSafely and copies each reading's latitude and longitude into the state, while
 * markMapInitialized sets the mapInit flag. INITIALIZER builds the view model with an API from
 * BackendApi.FACTORY.
 */
package hk.gov.alvilio.mobile.report_room.ui.map

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dialog.ErrorHandlingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location.BackendApi
import app.map.MapUiState

class LocationViewModel(
    private val locationRepository: BackendApi,
) : ErrorHandlingViewModel() {
    private val mutableState = MutableStateFlow(MapUiState())

    init {
        launchSafely({
            locationRepository.locationFlow().collect { location ->
                mutableState.update {
                    // update retries its copy until it applies, so a concurrent markMapInitialized
                    // change is not overwritten by a location update.
                    it.copy(lon = location.longitude, lat = location.latitude)
                }
            }
        })
    }

    fun markMapInitialized() {
        mutableState.update {
            it.copy(mapInit = true)
        }
    }

    val state = mutableState.asStateFlow()

    companion object {
        val INITIALIZER = viewModelFactory {
            initializer {
                LocationViewModel(
                    locationRepository = BackendApi.FACTORY.createApi(),
                )
            }
        }
    }
}
