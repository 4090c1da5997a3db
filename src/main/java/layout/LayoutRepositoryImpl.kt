/*
 * Loads the home layout: a versioned lookup picks between the remote and local sources, the
 * built-in source is used if that lookup yields nothing, and the list is narrowed to the layout
 * now in effect, whose images are preloaded before it is returned.
 */
package layout

import app.layout2.Repository
import app.foreground.AppContext
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import app.image.GlidePreloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import app.layout.ServiceKey
import app.layout.imageUrlFinal

class LayoutRepositoryImpl(
    private val localSource: Repository,
    private val remoteSource: Repository,
    private val builtInSource: Repository,
    private val versionRepository: VersionRepository,
) : LayoutRepository {
    /**
     * Returns null when no source yields data or no layout is current; forceLoad is passed on as
     * the preference for a live fetch.
     */
    override suspend fun loadLayout(forceLoad: Boolean): LayoutData<LayoutInfo>? {
        return withContext(Dispatchers.IO) {
            (versionRepository.fetchWithFallback(
                preferLive = forceLoad,
                key = ServiceKey.HOME.key,
                liveFetcher = { remoteSource.fetch(it) },
                cacheFetcher = { localSource.fetch(it) },
            ) ?: builtInSource.fetch(""))
                ?.let { fetchedData -> fetchedData.data }
                ?.findCurrentLayout()
                ?.let { result ->
                    // Waits until every item's image has been preloaded before returning the layout
                    coroutineScope {
                        launch(Dispatchers.IO) {
                            // Items of all sections are flattened, so two sections of three items
                            // start six preloads, each in its own child coroutine so they run in
                            // parallel.
                            result.list.flatMap { it.dataList }.forEach {
                                launch(Dispatchers.IO) {
                                    GlidePreloader.preload(
                                        AppContext.current(),
                                        it.imageUrlFinal,
                                    )
                                }
                            }
                        }
                        result
                    }
                }
        }
    }
}
