package layout

import app.layout2.Repository
import app.network2.VersionRepository
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * The home page layout in force now; null when no source has one.
 */
interface LayoutRepository {
    suspend fun loadLayout(forceLoad: Boolean): LayoutData<LayoutInfo>?

    companion object {
        // createCached reads the stored files, createRemote asks the server and createLocal reads
        // the bundled asset.
        // getInstance() is the accessor; the delegate gets another JVM name.
        @get:JvmName("lazyInstance")
        private val instance: LayoutRepository by lazy {
            LayoutRepositoryImpl(
                localSource = Repository.factory.createCached(),
                remoteSource = Repository.factory.createRemote(),
                builtInSource = Repository.factory.createLocal(),
                versionRepository = VersionRepository
            )
        }

        fun getInstance(): LayoutRepository = instance

        fun create(): LayoutRepository = instance
    }
}
