package app.ixririo

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo

/**
 * The report rooms of the nearest-report-room layout, and the ones near a place.
 */
interface IxriRioDataSource {
    /** Every room that has both coordinates. */
    suspend fun loadNearestReportRooms(): List<IxriRioLayoutInfo>

    /** The rooms within range of the place, nearest first, or the default room when none is. */
    suspend fun getNearestRoomsOrDefault(userLat: Double, userLon: Double): List<IxriRioLayoutInfo>

    /** The rooms whose text or coordinates contain the query. */
    suspend fun searchRooms(query: String): List<IxriRioLayoutInfo>

    companion object {
        fun getInstance(): IxriRioDataSource = IxriRioRepositoryImpl.instance

        fun create(): IxriRioDataSource = IxriRioRepositoryImpl.instance
    }
}

/**
 * A room and its distance in metres from the place asked about.
 */
data class DistanceInfo(val layoutInfo: IxriRioLayoutInfo, val distance: Double)
