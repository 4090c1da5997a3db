/*
 * Retrofit interface for the notification device endpoints. A POST registers a device of a given
 * type, and a PUT updates a device by its id with Authorization and Date headers. Both return
 * ApiResult.
 */
package app.push2

import okhttp3.RequestBody
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationBody
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationModel
import hk.gov.alvilio.mobile.push.data.model.MNUpdateModel
import hk.gov.alvilio.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MobileNotificationService {

    /**
     * Register
     */
    @POST("/api/devices/{type}/")
    suspend fun registerDevice(
        @Path("type") type: String?, @Body body: MNRegistrationBody?
    ): ApiResult<MNRegistrationModel>

    /**
     * MobileNotificationUpdater sets Authorization to "deviceId:signature", where the signature
     * covers the Date value and the body.
     */
    @PUT("/api/devices/{type}/{device_id}")
    suspend fun updateDevice(
        @Path("type") type: String?,
        @Path("device_id") deviceId: String?,
        @Header("Authorization") authorization: String,
        @Header("Date") date: String,
        @Body body: RequestBody?
    ): ApiResult<MNUpdateModel>
}
