package app.picture

import app.data.CachedSpecialModeSource
import app.data.LocalSpecialModeSource
import app.data.RemoteSpecialModeSource
import app.network2.VersionRepository

/**
 * Keeps the special (grayscale) mode setting in line with the special-mode data of the current
 * version.
 */
interface SpecialModeRepository {
    suspend fun refreshSpecialMode(force: Boolean)

    companion object {
        // getInstance() is the accessor; the delegate gets another JVM name.
        @get:JvmName("lazyInstance")
        private val instance: SpecialModeRepository by lazy {
            SpecialModeRepositoryImpl(
                remoteSource = RemoteSpecialModeSource(),
                localSource = CachedSpecialModeSource(),
                builtInSource = LocalSpecialModeSource(),
                versionRepository = VersionRepository
            )
        }

        fun getInstance(): SpecialModeRepository = instance

        fun create(): SpecialModeRepository = instance
    }
}
