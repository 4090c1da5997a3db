/*
 * Keeps an in-memory list of weather stations and picks the one closest to a given position. The
 * init block fills the list through addStation, which takes latitude before longitude, while
 * findNearest and toDistance take longitude first. findNearest pairs each station with its
 * distance from the point, sorts those pairs by distance and returns the station of the first
 * pair. The list is shared state: getStations hands out the same list that addStation appends to
 * and findNearest reads.
 */
package app.weather

import app.util2.GeoUtils
import hk.gov.alvilio.mobile.weather.data.model.WeatherStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NearestStationFinder : DoubleRange {
    /**
     * Pairs a station with its distance from the query point so the pairs can be sorted by
     * distance alone.
     */
    data class Distance(val station: WeatherStation, val distance: Double)

    private val stations = ArrayList<WeatherStation>()

    /**
     * Stations are registered in this order. When two stations lie at equal distance, findNearest
     * returns the one added earlier, because the sort is stable.
     */
    init {
        addStation(22.28888889, 114.1558333, "Central Pier", "中环码头", "中環碼頭")
        addStation(22.20111111, 114.0266667, "Cheung Chau", "长洲", "長洲")
        addStation(22.26333333, 114.2997222, "Clear Water Bay", "清水湾", "清水灣")
        addStation(22.27055556, 114.1836111, "Happy Valley", "跑马地", "跑馬地")
        addStation(22.285, 114.1127778, "Green Island", "青洲", "青洲")
        addStation(22.21083333, 114.0291667, "Cheung Chau Beach", "长洲泳滩", "長洲泳灘")
        addStation(22.30944444, 113.9219444, "Hong Kong International Airport", "香港国际机场", "香港國際機場")
        addStation(22.27833333, 114.1622222, "Hong Kong Park", "香港公园", "香港公園")
        addStation(22.30194444, 114.1741667, "Hong Kong Observatory", "香港天文台", "香港天文台")
        addStation(22.30972222, 114.2133333, "Kai Tak", "启德", "啟德")
        addStation(22.30472222, 114.2169444, "Kai Tak Runway Park", "启德跑道公园", "啟德跑道公園")
        addStation(22.37027778, 114.3125, "Kau Sai Chau", "滘西洲", "滘西洲")
        addStation(22.335, 114.1847222, "Kowloon City", "九龙城", "九龍城")
        addStation(22.31194444, 114.1727778, "King's Park", "京士柏", "京士柏")
        addStation(22.22611111, 114.1086111, "Lamma Island", "南丫岛", "南丫島")
        addStation(22.40277778, 114.3230556, "Pak Tam Chung", "北潭涌", "北潭涌")
        addStation(22.46888889, 113.9836111, "Lau Fau Shan", "流浮山", "流浮山")
        addStation(22.29111111, 114.0433333, "Peng Chau", "坪洲", "坪洲")
        addStation(22.4025, 114.21, "Sha Tin", "沙田", "沙田")
        addStation(22.33583333, 114.1369444, "Sham Shui Po", "深水埗", "深水埗")
        addStation(22.50194444, 114.1111111, "Sheung Shui", "上水", "上水")
        addStation(22.43611111, 114.0847222, "Shek Kong", "石岗", "石崗")
        addStation(22.52861111, 114.1566667, "Ta Kwu Ling", "打鼓岭", "打鼓嶺")
        addStation(22.21416667, 114.2186111, "Stanley", "赤柱", "赤柱")
        addStation(22.29305556, 114.1686111, "Star Ferry (Kowloon)", "九龙天星码头", "九龍天星碼頭")
        addStation(22.48472222, 114.1175, "Tai Lung", "大陇", "大隴")
        addStation(22.47527778, 114.2375, "Tai Mei Tuk", "大美督", "大美督")
        addStation(22.41055556, 114.1244444, "Tai Mo Shan", "大帽山", "大帽山")
        addStation(22.44611111, 114.1788889, "Tai Po", "大埔", "大埔")
        addStation(22.4425, 114.1841667, "Tai Po Kau", "大埔滘", "大埔滘")
        addStation(22.35777778, 114.2177778, "Tate's Cairn", "大老山", "大老山")
        addStation(22.31583333, 114.2555556, "Tseung Kwan O", "将军澳", "將軍澳")
        addStation(22.38583333, 113.9641667, "Tuen Mun", "屯门", "屯門")
        addStation(22.34416667, 114.11, "Tsing Yi", "青衣", "青衣")
        addStation(22.37555556, 114.1266667, "Tsuen Wan Shing Mun Valley", "荃湾城门谷", "荃灣城門谷")
        addStation(22.46666667, 114.0088889, "Wetland Park", "湿地公园", "濕地公園")
        addStation(22.44083333, 114.0183333, "Yuen Long Park", "元朗公园", "元朗公園")
        addStation(22.33944444, 114.2052778, "Wong Tai Sin", "黄大仙", "黃大仙")
        addStation(22.24777778, 114.1736111, "Wong Chuk Hang", "黄竹坑", "黃竹坑")
        addStation(22.18222222, 114.3033333, "Waglan Island", "横澜岛", "橫瀾島")
        addStation(22.38361111, 114.1077778, "Tsuen Wan Ho Koon", "荃湾可观", "荃灣可觀")
        addStation(22.47138889, 114.3605556, "Tap Mun", "塔门", "塔門")
        addStation(22.26416667, 114.155, "The Peak", "山顶", "山頂")
        addStation(22.28166667, 114.2361111, "Shau Kei Wan", "筲箕湾", "筲箕灣")
        addStation(22.37555556, 114.2744444, "Sai Kung", "西贡", "西貢")
        addStation(22.34583333, 113.8911111, "Sha Chau", "沙洲", "沙洲")
        addStation(22.25861111, 113.9127778, "Ngong Ping", "昂坪", "昂坪")
        addStation(22.31861111, 114.2247222, "Kwun Tong", "观塘", "觀塘")
        addStation(22.49333333, 114.105, "Beas River", "双鱼河", "雙魚河")
    }

    /**
     * Returns the live list itself, so changes a caller makes to it show up in later findNearest
     * searches.
     */
    fun getStations(): ArrayList<WeatherStation> {
        return stations
    }

    /**
     * Longitude comes before latitude here and in the GeoUtils call, the reverse of addStation's
     * order.
     */
    private fun toDistance(lng: Double, lat: Double, station: WeatherStation): Distance {
        // An exact match on both coordinates yields distance 0.0 without calling GeoUtils.
        if (lng == station.longitude && lat == station.latitude)
            return Distance(station, 0.0)

        return Distance(station, GeoUtils.distanceMeters(lng, lat, station.longitude, station.latitude))
    }

    private fun stationOf(distance: Distance): WeatherStation {
        return distance.station
    }

    private object DistanceComparator : Comparator<Distance> {
        override fun compare(a: Distance, b: Distance): Int {
            // compareValues falls back to Double.compareTo, which orders NaN after every number,
            // so a station whose distance is NaN sorts last.
            return compareValues(a.distance, b.distance)
        }
    }

    /**
     * Every call maps and sorts the whole list. If the list is empty, first() throws
     * NoSuchElementException. Example: findNearest(114.1741667, 22.30194444) exactly matches Hong
     * Kong Observatory, which gets 0.0 and comes first.
     */
    override suspend fun findNearest(lng: Double, lat: Double): WeatherStation {
        // Runs the distance computation and sort on the Default dispatcher rather than on the
        // caller's thread.
        return withContext(Dispatchers.Default) {
            stations.asSequence()
                .map { toDistance(lng, lat, it) }
                .sortedWith(DistanceComparator)
                .map { stationOf(it) }
                .first()
        }
    }

    /**
     * Appends to the list that findNearest reads. Duplicates are not checked, so adding the same
     * station twice keeps both entries.
     */
    fun addStation(latitude: Double, longitude: Double,
                   name: String,
                   simplifiedName: String,
                   traditionalName: String) {
        stations.add(WeatherStation(latitude, longitude, name, simplifiedName, traditionalName))
    }
}
