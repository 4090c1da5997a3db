/*
 * Serializable user record whose every field defaults to an empty string, so input that omits a
 * field decodes to "" for it instead of failing.
 */
package hk.gov.alvilio.mobile.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserModel(
    val userId: String = "",
    val oldUserId: String = "",
    val accessToken: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val chineseName: String = "",
    val expireTime: String = "",
    val sub: String = "",
    val oldSub: String = "",
    val authLevel: String = "",
    val maxAuthLevel: String = "",
    val dalleTroTokenisedId: String = ""
)
