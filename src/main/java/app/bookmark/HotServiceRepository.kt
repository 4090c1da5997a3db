/*
 * Picks and orders layouts by a hot-service list fetched with the hot-services version key;
 * refreshing reads the remote source, while filtering tries the local source, then remote, then
 * the built-in list.
 */
package app.bookmark

import app.bookmarks.SettingsRepository
import app.layout.ServiceKey
import app.network2.VersionRepository
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotServiceRepository(
    private val remoteSource: SettingsRepository<List<HotServiceDatum>>,
    private val localSource: SettingsRepository<List<HotServiceDatum>>,
    private val builtInSource: SettingsRepository<List<HotServiceDatum>>,
    private val versionRepository: VersionRepository,
) : ListService {

    override suspend fun refreshHotServices(): Unit = withContext(Dispatchers.IO) {
        loadHotServices(true)
    }

    override suspend fun filterHotServices(services: List<LayoutInfo>) = withContext(Dispatchers.IO) {
        // Maps each hot id to its position, the last one for a duplicate; with no list at all the
        // map is empty and every service is dropped.
        val order = (loadHotServices(false) ?: emptyList()).asSequence().map { it.serviceId }.withIndex().associate { it.value to it.index }
        // Hot ids [b, a] and services [a, c, b] give [b, a].
        services.filter { order.containsKey(it.serviceId) }.sortedWith(HotServiceOrderComparator(order))
    }

    // Remote loads skip the local cache; the built-in list is the last fallback
    private suspend fun loadHotServices(remote: Boolean): List<HotServiceDatum>? {
        val version = versionRepository.getVersion(ServiceKey.HOT_SERVICES.key)
        // The elvis applies only to the else branch, so a null remote result goes straight to the
        // built-in list.
        val ref = if (remote) remoteSource.getSetting(version) else localSource.getSetting(version)
            ?: remoteSource.getSetting(version)
        return ref ?: builtInSource.getSetting(version)
    }

    private class HotServiceOrderComparator(private val map: Map<String, Int>) : Comparator<LayoutInfo> {
        override fun compare(o1: LayoutInfo, o2: LayoutInfo) = compareValues(map[o1.serviceId], map[o2.serviceId])
    }
}
