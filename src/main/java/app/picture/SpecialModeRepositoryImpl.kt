/*
 * Sets the app's special-mode flag from the special-mode service version. It uses the stored
 * record when its version matches and otherwise falls through the remote, local and bundled
 * sources. refreshSpecialMode writes isOpen, or 0 when no source returns data.
 */
package app.picture

import app.data.SpecialModeSource
import app.layout.ServiceKey
import app.network2.VersionRepository
import app.settings.AppSettings
import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpecialModeRepositoryImpl(
    private val remoteSource: SpecialModeSource,
    private val localSource: SpecialModeSource,
    private val builtInSource: SpecialModeSource,
    private val versionRepository: VersionRepository
) : SpecialModeRepository {

    override suspend fun refreshSpecialMode(force: Boolean) {
        withContext(Dispatchers.IO) {
            // Data missing from every source sets the flag to 0, not leaving it as it was.
            AppSettings.instance.specialMode.value = fetchSpecialMode(force)?.isOpen ?: 0
        }
    }

    private suspend fun loadVersion(version: String): SpecialModeData? {
        // Tries the remote source first, then the local cache, then the bundled data.
        return remoteSource.fetch(version)
            ?: localSource.fetch(version)
            ?: builtInSource.fetch()
    }

    private suspend fun fetchSpecialMode(force: Boolean): SpecialModeData? = withContext(Dispatchers.IO) {
        val version = versionRepository.getVersion(ServiceKey.SPECIAL_MODE.key)
        // Forcing skips the stored-version check, so the remote source is asked first.
        if (force) return@withContext loadVersion(version)
        val stored = localSource.fetch()
        // Example: stored version "3" and current "3" returns the cache with no remote call;
        // stored "2" falls through to loadVersion.
        if (stored != null && stored.version == version) return@withContext stored

        loadVersion(version)
    }
}
