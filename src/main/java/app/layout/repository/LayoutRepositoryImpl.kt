/*
 * Loads the MORE layout items on the IO dispatcher, trying the remote and local sources through
 * the version repository and then the built-in source. It preloads every section's images through
 * Glide before building the result. Only entries of MORE_LIST-styled sections are returned.
 */
package app.layout.repository

import app.foreground.AppContext
import app.image.GlidePreloader
import app.layout.HomeLayoutType
import app.layout.ServiceKey
import app.layout.resolveImageUrl
import app.layout.getStyle
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calvatec.DataSource2

class LayoutRepositoryImpl(
    private val remoteSource: DataSource2,
    private val localSource: DataSource2,
    private val builtInSource: DataSource2,
    private val versionRepository: VersionRepository,
) : LayoutRepository {

    override suspend fun loadMoreItems(): List<LayoutInfo> = withContext(Dispatchers.IO) {
        val serviceKey = ServiceKey.MORE.key
        // When fetchWithFallback yields null, the built-in source is loaded without a key.
        val response = versionRepository.fetchWithFallback(
            false,
            serviceKey,
            { remoteSource.load(it) },
            { localSource.load(it) },
        ) ?: builtInSource.load()

        // A null response or null data returns an empty list.
        val data = response?.data ?: return@withContext emptyList()

        // Preload the images of each layout section, one section at a time
        data.forEach { item ->
            coroutineScope {
                // The enclosing coroutineScope waits for these launches, so each section's
                // preloads finish before the next section starts.
                launch(Dispatchers.IO) {
                    val images = item.list.flatMap { it.dataList }
                    images.forEach {
                        launch(Dispatchers.IO) {
                            GlidePreloader.preload(AppContext.context(), resolveImageUrl(it))
                        }
                    }
                }
                item
            }
        }
        // Sections of other styles are dropped, and the remaining entries are flattened in their
        // original order.
        data.flatMap { it.list }
            .filter { it.getStyle() == HomeLayoutType.MORE_LIST }
            .flatMap { it.dataList }
    }
}
