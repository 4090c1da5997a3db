package app.miniapp.data

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationRequester
import navigation.GeoPoint

/**
 * [LocationSource] that delegates to [LocationRequester].
 */
class DefaultMiniAppRepository : LocationSource {

    /**
     * Read once at construction. Later changes to LocationRequester.lastLocation are not seen here.
     */
    override val cache: StateFlow<GeoPoint>? = LocationRequester.lastLocation

    /**
     * Awaits [LocationRequester] on the IO dispatcher and returns its result.
     */
    override suspend fun awaitLocation() = withContext(Dispatchers.IO) { LocationRequester.awaitLocation() }
}
