package app.map

/**
 * State of the map screen: the last device location (null until one arrives) and whether the map
 * has been set up with it.
 */
data class MapUiState(
    val lat: Double? = null,
    val lon: Double? = null,
    val mapInit: Boolean = false,
)
