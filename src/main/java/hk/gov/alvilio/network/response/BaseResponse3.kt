package hk.gov.alvilio.network.response

import kotlinx.serialization.Serializable
import androidx.annotation.Keep

/**
 * Serializable response wrapper carrying a payload together with its version and layout.
 */
@Serializable
@Keep
data class BaseResponse3<out T>(
    val version: String = "",
    val layout: String = "",
    val data: T
)
