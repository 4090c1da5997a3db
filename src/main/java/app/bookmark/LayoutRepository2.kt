/*
 * Loads the service layout list through a version-aware live-or-cache fallback, with a built-in
 * source as the last resort, and keeps the first layout entry's list in memory. Every read goes
 * through fetchLayouts, which returns the cached list unless a refresh is forced. fetchServices
 * and selectCategory filter by group and push display sections into one state flow. lookupService
 * pushes search results into a second state flow, and servicesStream builds a
 * hot-services-filtered list for each collector. Each successful load also preloads mini apps and
 * images for its items, and it waits for that work before updating the cache.
 */
package app.bookmark

import app.bookmarks.ServiceListRepository
import app.foreground.AppContext
import app.image.GlidePreloader
import app.layout.ServiceKey
import app.layout.section.SectionItem
import app.layout.resolveImageUrl
import app.miniapp.MiniAppLauncher
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import app.services.toDisplayList
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * 服务布局仓库：从远程、本地和内置数据源加载服务列表并缓存，
 * 通过 StateFlow 对外提供服务列表和搜索结果
 */
class LayoutRepository2 internal constructor(
    private val remoteSource: ServiceListRepository,
    private val localSource: ServiceListRepository,
    private val builtInSource: ServiceListRepository,
    private val versionRepository: VersionRepository,
    private val hotServicesRepository: ListService
) : ServiceRegistry {

    /**
     * Stays null until a load yields a non-null list. Once it is set, non-forced fetches return it
     * without querying any source.
     */
    private var cachedList: List<LayoutItem<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo>>? = null

    override suspend fun fetchServices(forceRefresh: Boolean, filter: String) {
        withContext(Dispatchers.IO) {
            val layouts = fetchLayouts(forceRefresh)
            val filtered = layouts.applyGroupFilter(filter)
            // Only forced fetches refresh hot services, and this finishes before the new sections
            // are emitted.
            if (forceRefresh) {
                supervisorScope {
                    hotServicesRepository.refreshHotServices()
                }
            }
            // lookupFlow exposes this value. Because it is a StateFlow, emitting a list equal to
            // the current one does not notify collectors again.
            _servicesState.emit(
                filtered.toDisplayList()
            )
        }
    }

    private val _servicesState = MutableStateFlow<List<SectionItem>>(emptyList())
    override fun lookupFlow(): Flow<List<SectionItem>> = _servicesState

    private val _lookupState = MutableStateFlow<List<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo>>(emptyList())

    /**
     * This returns the service items directly and does not emit to either flow.
     */
    override suspend fun refreshServices(forceRefresh: Boolean): List<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo> {
        return withContext(Dispatchers.IO) {
            val layouts = fetchLayouts(forceRefresh)
            layouts.getServiceItems()
        }
    }

    override suspend fun findService(id: String): hk.gov.alvilio.mobile.layout.data.model.LayoutInfo? {
        return withContext(Dispatchers.IO) {
            // This is a non-forced load, so it uses the cache when one exists. It returns the
            // first item whose serviceId matches, or null if none does.
            val layouts = refreshServices(false)
            layouts.find { it.serviceId == id }
        }
    }

    override suspend fun selectCategory(category: String) {
        // Selecting a category is a non-forced fetchServices call that uses the category as the
        // group filter.
        fetchServices(false, category)
    }

    override fun servicesFlow(): Flow<List<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo>> {
        return servicesStream
    }

    /**
     * This is a cold flow, so each collector repeats the fetch and filterHotServices.
     */
    private val servicesStream = flow {
        // Because the load is not forced, repeated collections only reach the sources while the
        // cache is still empty.
        val layouts = fetchLayouts(false)
        val result = layouts.getServiceItems()
        emit(hotServicesRepository.filterHotServices(result))
    }

    private suspend fun fetchLayouts(forceRefresh: Boolean): List<LayoutItem<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo>> {
        val cached = cachedList
        if (cached != null && !forceRefresh) return cached

        // A forced refresh asks for live data first. The built-in source is used only when
        // fetchWithFallback returns null.
        val result = versionRepository.fetchWithFallback(
            preferLive = forceRefresh,
            key = ServiceKey.SERVICES.key,
            liveFetcher = { version -> remoteSource.getServices(version) },
            cacheFetcher = { version -> localSource.getServices(version) }
        ) ?: builtInSource.getServices("")

        // If there is no result, no data, or an empty data list, this returns the previous cache
        // or an empty list, and nothing is preloaded or cached.
        val layoutDataList = result?.data ?: return cachedList ?: emptyList()
        val layoutData = layoutDataList.firstOrNull() ?: return cachedList ?: emptyList()

        // coroutineScope waits for the outer launch and for every per-item child. This means
        // fetchLayouts returns only after each preload call has finished.
        coroutineScope {
            launch(Dispatchers.IO) {
                // 查預下載 mini app、預加載 image
                val layouts =
                    layoutData.list.flatMap { layout -> layout.dataList }
                layouts.forEach { item ->
                    launch(Dispatchers.IO) {
                        // A mini app is preloaded only when miniAppPreload is 1 and routeType is
                        // "miniapp". The image preload runs for every item.
                        if (item.miniAppPreload == 1 && item.routeType == "miniapp") {
                            MiniAppLauncher.preloadMiniApp(AppContext.get(), item.miniAppId)
                        }
                        val url = item.resolveImageUrl()
                        GlidePreloader.preload(AppContext.get(), url)
                    }
                }
            }
        }

        // A null list leaves the earlier cache in place, and the return below falls back to it.
        layoutData.list?.let {
            cachedList = it
        }

        return cachedList ?: emptyList()
    }

    override suspend fun lookupService(query: String?) {
        val layouts = fetchLayouts(false)
        // A null query is searched as an empty string. registryFlow exposes the result.
        val result = layouts.searchItems(query ?: "")
        _lookupState.emit(result)
    }

    override fun registryFlow(): Flow<List<hk.gov.alvilio.mobile.layout.data.model.LayoutInfo>> = _lookupState

    companion object {
        /**
         * One shared instance is built on the first getInstance call.
         */
        // getInstance() is the accessor; the delegate gets another JVM name.
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // With SYNCHRONIZED, concurrent first callers still get a single shared instance.
            LayoutRepository2(
                remoteSource = ServiceListRepository.factory.createCachedServices(),
                localSource = ServiceListRepository.factory.createLocalServices(),
                builtInSource = ServiceListRepository.factory.createDefaultServices(),
                versionRepository = VersionRepository.instance,
                hotServicesRepository = ListService.factory.create()
            )
        }

        fun getInstance(): LayoutRepository2 = instance
    }
}
