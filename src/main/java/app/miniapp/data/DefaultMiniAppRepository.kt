package app.miniapp.data

import kk.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationRequester

/**
 * [LocationSource] that delegates to [LocationRequester].
 */
class DefaultMiniAppRepository : LocationSource {

    /**
     * Read once at construction. Later changes to LocationRequester.scope are not seen here.
     */
    override val cache: e_2? = LocationRequester.scope

    /**
     * Awaits [LocationRequester] on the IO dispatcher and returns its result.
     */
    override suspend fun awaitLocation() = withContext(Dispatchers.IO) { LocationRequester.awaitLocation() }
}
