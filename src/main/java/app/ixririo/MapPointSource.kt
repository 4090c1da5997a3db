package app.ixririo

import app.reports.LayoutLoader
import app.util2.GeoUtils
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The service points of one map layer: the points of the map feature data whose type is [level]
 * (1 junction black sites, 2 self-service kiosks).
 */
class MapPointSource(
    private val level: Int,
    private val loader: LayoutLoader,
) {
    private var cached: List<MapPointData> = emptyList()

    /** Loads the layer's points once; an empty answer is asked for again next time. */
    private suspend fun points(): List<MapPointData> {
        if (cached.isEmpty()) {
            cached = loader.load().orEmpty()
                .filter { it != null && it.dataType == level }
                .flatMap { it!!.dataList }
        }
        return cached
    }

    fun pointsFlow(): Flow<List<MapPointData>> = flow { emit(points()) }

    /** The points within 20 km of the place, nearest first. */
    suspend fun nearbyPoints(lat: Double, long: Double): List<MapPointData> =
        points()
            .map { it to distance(lat, long, it) }
            .filter { it.second < 20000.0 }
            .sortedBy { it.second }
            .map { it.first }

    /** The point itself first, then the points near it. */
    suspend fun pointFocus(item: MapPointData): List<MapPointData> =
        listOf(item) + nearbyPoints(item.lat, item.lon).filter { it != item }

    suspend fun search(query: String): List<MapPointData> = points().filter { it.match(query) }

    private fun distance(lat: Double, long: Double, point: MapPointData): Double =
        if (lat == point.lat && long == point.lon) 0.0
        else GeoUtils.distanceMeters(long, lat, point.lon, point.lat)

    companion object {
        fun create(level: Int) = MapPointSource(level, LayoutLoader.FACTORY.getLoader())
    }
}
