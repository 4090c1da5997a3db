package hk.gov.alvilio.network.response

import kotlinx.serialization.Serializable
import n.a_2

/**
 * Generic envelope whose payload of type T is decoded from data.
 */
@Serializable
@a_2
data class BaseResponse<T>(
    val status: String,
    val statusType: String,
    val message: String,
    val data: T
)
