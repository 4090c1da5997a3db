package hk.gov.alvilio.network.response

import kotlinx.serialization.Serializable
import n.a_2

/**
 * Serializable response wrapper carrying a payload together with its version and layout.
 */
@Serializable
@a_2
data class BaseResponse3<out T>(
    val version: String = "",
    val layout: String = "",
    val data: T
)
