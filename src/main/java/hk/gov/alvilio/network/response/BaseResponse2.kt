/*
 * Serializable envelope whose payload is read from the JSON key "result" into data, which may be
 * null.
 */
package hk.gov.alvilio.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.annotation.Keep

@Serializable
@Keep
data class BaseResponse2<T>(
    val apiVersion: String,
    val statusCode: String,
    val statusMessage: String,
    @SerialName("result") val data: T?
)
