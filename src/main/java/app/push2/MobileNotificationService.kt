package app.push2

import fm.d0_2
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationBody
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationModel
import hk.gov.alvilio.mobile.push.data.model.MNUpdateModel
import hk.gov.alvilio.network.result.ApiResult
import ln.a_2
import ln.i_2
import ln.o_2
import ln.p_2
import ln.s_2

interface MobileNotificationService {

    /**
     * Register
     */
    @o_2("/api/devices/{type}/")
    suspend fun registerDevice(
        @s_2("type") type: String?, @a_2 body: MNRegistrationBody?
    ): ApiResult<MNRegistrationModel>

    /**
     * Authorization carries "deviceId:signature", and Date carries the same string the signature
     * was computed over.
     */
    @p_2("/api/devices/{type}/{device_id}")
    suspend fun updateDevice(
        @s_2("type") type: String?,
        @s_2("device_id") deviceId: String?,
        @i_2("Authorization") authorization: String,
        @i_2("Date") date: String,
        @a_2 body: d0_2?
    ): ApiResult<MNUpdateModel>
}
