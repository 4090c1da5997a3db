/*
 * Serializable wrapper holding status, status type and message around a payload of type T.
 */
package hk.gov.alvilio.network.response

import kotlinx.serialization.Serializable
import androidx.annotation.Keep

@Serializable
@Keep
data class BaseResponse<T>(
    val status: String,
    val statusType: String,
    val message: String,
    val data: T
)
