/*
 * Picks one promotion image to show from layout data, which comes from a version-aware live/cache
 * lookup or, failing both, from a built-in layout. Items of promotion-image style whose start time
 * has passed are kept, each image is preloaded, and one item is chosen at random. A network image
 * is returned only if it is already in the image cache; otherwise the flow emits null. The flow is
 * cold, so each collector reruns the whole load and gets exactly one value.
 */
package app.auth.config

import app.foreground.AppContext
import app.image.GlidePreloader
import app.layout.HomeLayoutType
import app.layout.ServiceKey
import app.layout.imgUrlLocalised
import app.layout.getStyle
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import app.util2.isNetworkUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import layout.remote.LayoutLoader
import kotlin.random.Random
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class PromotionRepository(
    private val remoteSource: LayoutLoader,
    private val localSource: LayoutLoader,
    private val builtInSource: LayoutLoader,
    private val versionRepository: VersionRepository
) : AuthConfigProvider {

    val promotions: Flow<LayoutInfo?> = flow {
            emit(loadPromotion())
        }

    override fun promotionFlow(): Flow<LayoutInfo?> {
        return promotions
    }

    private suspend fun loadPromotion(): LayoutInfo? = withContext(Dispatchers.Default) {
        // 远程/本地都取不到时使用内置布局
        val layouts = versionRepository.fetchWithFallback(
            preferLive = false,
            key = app.layout.ServiceKey.PROMOTION.key,
            liveFetcher = { remoteSource.load(it) },
            cacheFetcher = { localSource.load(it) }
        ) ?: builtInSource.load("")

        val items = layouts?.data
            ?.asSequence()
            ?.flatMap { it.list }
            ?.filter { it.getStyle() == HomeLayoutType.PROMOTION_IMAGE }
            ?.flatMap { it.dataList }
            ?.filter { hasStarted(it.startTime) }
            .orEmpty()
            .toList()

        // Each call waits for its launched preload to finish, so images are preloaded one after
        // another before any choice is made.
        items.forEach { cacheImage(it.imgUrlLocalised) }

        if (items.isEmpty()) {
            return@withContext null
        }

        // The index falls in 0 until size; with three items it is 0, 1 or 2.
        val promotion = items[Random.Default.nextInt(items.size)]
        if (!promotion.imgUrlLocalised.isNetworkUrl()) {
            return@withContext promotion
        }
        // If the chosen image is not cached yet, null is returned rather than another item.
        return@withContext if (GlidePreloader.preloadFromCache(AppContext.get(), promotion.imgUrlLocalised)) promotion else null
    }

    /**
     * An empty start time counts as not started, so such items are never shown. The time is read
     * as UTC+8, so 09:00 becomes 01:00 UTC.
     */
    private fun hasStarted(str: String): Boolean {
        if (str.isEmpty())
            return false
        return Instant.now()
            .isAfter(LocalDateTime.parse(str, DateTimeFormatter.ISO_DATE_TIME)
                .toInstant(ZoneOffset.of("+8")))
    }

    /**
     * coroutineScope does not return until the launched IO job completes.
     */
    private suspend fun cacheImage(url: String) = coroutineScope {
        // 在后台预加载图片
        launch(Dispatchers.IO) {
            GlidePreloader.preloadFull(AppContext.get(), url)
        }
    }
}
