/*
 * Loads report-room entries from layout data and offers them nearest-first, by text search, or as
 * a single built-in default. loadNearestReportRooms is the only loader. It asks the version
 * repository to choose between the remote and cached stores, and falls back to a third store when
 * that gives null. It then flattens the layout pages into rooms that have both coordinates. The
 * other three public methods call the loader again each time and run on Dispatchers.IO, so no room
 * list is kept between calls.
 */
package app.ixririo

import app.layout.HomeLayoutType
import app.layout.ServiceKey
import app.layout.getStyle
import app.layout.latitude
import app.layout.longitude
import app.network2.VersionRepository
import app.network2.fetchWithFallback
import app.reports.IxriRioRepository
import app.util2.GeoUtils
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 服务台数据仓库实现类
 *
 * 负责从多个数据源（API、缓存、默认值）获取服务台数据，
 * 并实现数据加载、过滤和距离计算。
 */
class IxriRioRepositoryImpl(
    private val primaryStore: IxriRioRepository,    // Primary data source
    private val secondaryStore: IxriRioRepository,    // Secondary data source
    private val fallbackStore: IxriRioRepository,   // Fallback data source
    private val versionRepository: VersionRepository,  // Picks the source by the data version
) : IxriRioDataSource {  // Implements data source interface

    companion object {
        /**
         * SYNCHRONIZED makes the first access run createInstance exactly once; concurrent callers
         * wait and share that one object.
         */
        private val instanceHolder: Lazy<IxriRioRepositoryImpl> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        val instance get() = instanceHolder.value

        private fun createInstance(): IxriRioRepositoryImpl {
            // The cached store becomes primaryStore, which the loader passes as the cache fetcher;
            // the remote store becomes secondaryStore, the live fetcher.
            return IxriRioRepositoryImpl(
                primaryStore = IxriRioRepository.FACTORY.createCached(),
                secondaryStore = IxriRioRepository.FACTORY.createRemote(),
                fallbackStore = IxriRioRepository.FACTORY.createBasic(),
                versionRepository = VersionRepository.instance,
            )
        }

        private fun hasCoordinates(layoutInfo: IxriRioLayoutInfo): Boolean {
            val layoutInfoLongitude: Double? = layoutInfo.longitude
            if (layoutInfoLongitude != null) {
                val layoutInfoLatitude: Double? = layoutInfo.longitude
                if (layoutInfoLatitude != null) {
                    return true
                }
            }
            return false
        }

        private fun toDistanceEntry(
            userLat: Double,
            userLon: Double,
            layoutInfo: IxriRioLayoutInfo,
        ): DistanceInfo {
            // A user standing exactly on the room's coordinates gets 0.0 without calling GeoUtils.
            // Otherwise both coordinates are unwrapped with !!, which holds for rooms from
            // loadNearestReportRooms because it drops any room with a null latitude or longitude.
            if (userLat == layoutInfo.latitude && userLon == layoutInfo.longitude) {
                return DistanceInfo(layoutInfo, 0.0)
            } else {
                val roomLon: Double = layoutInfo.longitude!!
                val roomLat: Double = layoutInfo.latitude!!
                // GeoUtils takes longitude before latitude for each point, so the arguments are
                // reordered from this method's parameters.
                val distance: Double = GeoUtils.distanceMeters(userLon, userLat, roomLon, roomLat)
                return DistanceInfo(layoutInfo, distance)
            }
        }

        private fun isWithinRange(distanceInfo: DistanceInfo): Boolean {
            // The comparison is strict: an entry at exactly 20000.0 is excluded, and one at
            // 19999.9 is kept.
            return distanceInfo.distance < 20000.0
        }

        private fun extractRoom(distanceInfo: DistanceInfo): IxriRioLayoutInfo {
            return distanceInfo.layoutInfo
        }
    }

    /**
     * 加载附近的服务台列表
     *
     * 从指定的数据源加载服务台数据，支持网络请求和本地回退机制。
     *
     * @return 服务台布局信息列表
     */
    override suspend fun loadNearestReportRooms(): List<IxriRioLayoutInfo> {
        val response: BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>?
        val remoteFetcher: suspend (String) -> BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? =
            { version: String -> this.secondaryStore.getIxriRioLayout(version) }
        val fromDb: suspend (String) -> BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? =
            { version: String -> this.primaryStore.getIxriRioLayout(version) }
        // The REPORT_ROOM key and both fetchers go to fetchWithFallback with preferLive set to
        // false; each fetcher receives its version string from that call.
        response = this.versionRepository.fetchWithFallback(
            preferLive = false,
            key = ServiceKey.REPORT_ROOM.key,
            liveFetcher = remoteFetcher,
            cacheFetcher = fromDb
        )
        // Only a null result reaches fallbackStore. If that is also null, or its data is null, the
        // method returns an empty list.
        val rawData = response ?: this.fallbackStore.getIxriRioLayout("")
        val dataList: List<LayoutData<IxriRioLayoutInfo>> = rawData?.data ?: return emptyList()
        // Flattens every page's items, keeps only those styled NEAREST_REPORT_ROOM_LIST, then
        // flattens their rooms. For example, pages holding 3 and 2 items, of which two match with
        // 4 and 1 rooms, give 5 rooms in page order.
        var combined = mutableListOf<LayoutItem<IxriRioLayoutInfo>>().also { dest: MutableList<LayoutItem<IxriRioLayoutInfo>> ->
            for (data: LayoutData<IxriRioLayoutInfo> in dataList) {
                dest.addAll(data.list)
            }
        }.filter { layoutItem: LayoutItem<IxriRioLayoutInfo> ->
            return@filter layoutItem.getStyle() == HomeLayoutType.NEAREST_REPORT_ROOM_LIST
        }.toMutableList().flatMap { listInfo: LayoutItem<IxriRioLayoutInfo> ->
            return@flatMap listInfo.dataList
        }.toMutableList()

        // Rooms missing either coordinate are removed here; the !! unwraps in searchRooms and
        // toDistanceEntry depend on this.
        combined = combined.filter { room: IxriRioLayoutInfo ->
            return@filter room.longitude != null && room.latitude != null
        }.toMutableList()

        return combined
    }

    /**
     * 获取最近的服务台或默认服务台
     *
     * 如果无法获取附近服务台，则返回默认的湾仔分区警署服务台。
     *
     * @param userLat 用户纬度
     * @param userLon 用户经度
     * @return 服务台布局信息列表
     */
    override suspend fun getNearestRoomsOrDefault(
        userLat: Double,
        userLon: Double,
    ): List<IxriRioLayoutInfo> = withContext(Dispatchers.IO) {
        val nearest = findNearestRooms(userLat, userLon)
        // An empty result, from no rooms loaded or none inside the range, is replaced by one
        // hard-coded entry built anew on each call, so callers never receive an empty list.
        if (nearest.isEmpty()) {
            return@withContext listOf(
                IxriRioLayoutInfo(
                    titleCH = "湾仔分区警署",
                    titleHK = "灣仔分區警署",
                    titleEN = "Wan Chai Division",
                    addressEN = "No. 1 Arsenal Street, Wanchai, Hong Kong",
                    addressCH = "香港湾仔军器厂街1号",
                    addressHK = "香港灣仔軍器廠街1號",
                    tel = "3661 1612",
                    fax = "2511 8731",
                    lat = "22.278771166",
                    lon = "114.168490822",
                    imgUrl = "/Wan_Chai_Division.jpg"
                )
            )
        }
        nearest
    }

    /**
     * 搜索服务台
     *
     * 根据用户输入的关键词过滤服务台列表。
     *
     * @param query 搜索关键词
     * @return 匹配的服务台布局信息列表
     */
    override suspend fun searchRooms(query: String): List<IxriRioLayoutInfo> = withContext(Dispatchers.IO) {
        loadNearestReportRooms().filter {
            // A case-insensitive substring test covers the coordinates as Double.toString text,
            // plus titles, addresses, tel and fax. A room matches if any field contains the query,
            // and an empty query matches every room.
            it.longitude!!.toString().contains(query, ignoreCase = true)
                    || it.latitude!!.toString().contains(query, ignoreCase = true)
                    || it.titleCH.contains(query, ignoreCase = true)
                    || it.titleHK.contains(query, ignoreCase = true)
                    || it.titleEN.contains(query, ignoreCase = true)
                    || it.addressCH.contains(query, ignoreCase = true)
                    || it.addressHK.contains(query, ignoreCase = true)
                    || it.addressEN.contains(query, ignoreCase = true)
                    || it.tel.contains(query, ignoreCase = true)
                    || it.fax.contains(query, ignoreCase = true)
        }
    }

    /**
     * 查找最近的服务台
     *
     * 根据用户位置计算距离，返回按距离排序的服务台（20公里范围内）。
     *
     * @param userLat 用户纬度
     * @param userLon 用户经度
     * @return 最近的服务台布局信息列表
     */
    suspend fun findNearestRooms(userLat: Double, userLon: Double): List<IxriRioLayoutInfo> =
        withContext(Dispatchers.IO) {
            // Distances are sorted before the range filter. Because filter keeps order, the result
            // is ascending by distance. sortedBy collects every entry before the later steps run.
            loadNearestReportRooms()
                .asSequence()
                .filter(::hasCoordinates)
                .map { toDistanceEntry(userLat, userLon, it) }
                .sortedBy { it.distance }
                .filter(::isWithinRange)
                .map(::extractRoom)
                .toList()
        }
}
