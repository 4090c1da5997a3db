package app.location

import app.miniapp.data.LocationSource
import app.util2.Logger.warnObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.GeoPoint

class SourceLocationProvider(
    private val locationSource: LocationSource,
) : BackendApi {
    private val flow = locationSource.flow()

    override fun locationFlow() = flow

    /**
     * Location not granted and any exception from locate() both yield GeoPoint.empty(), so
     * callers must treat an empty point as no location.
     */
    override suspend fun currentLocation(locationGranted: Boolean): GeoPoint {
        return withContext(Dispatchers.Default) {
            try {
                if (!locationGranted) {
                    return@withContext GeoPoint.empty()
                }
                locationSource.locate()
            } catch (ex: Exception) {
                warnObj("request location failed", ex)
                return@withContext GeoPoint.empty()
            }
        }
    }
}
