/*
 * Loads map point data from the server on the IO dispatcher.
 */
package app.reports

import api.JsonApi
import hk.gov.alvilio.mobile.report_room.data.model.MapFeatureData
import app.network.AppWebClient as NetworkClient
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomListSourceImpl : LayoutLoader {
    override suspend fun load(): List<MapFeatureData?>? {
        return withContext(Dispatchers.IO) {
            val response = NetworkClient.getService(JsonApi::class.java)
                .getMapPointData()
            // Unlike the layout sources, a failed call returns an empty list rather than null, so
            // callers see no points instead of a missing result.
            if (response is ApiResult.Success) {
                return@withContext response.data
            } else {
                return@withContext emptyList<MapFeatureData>()
            }
        }
    }
}
