/*
 * Holds a user's id, access token and names.
 */
package hk.gov.alvilio.mobile.common.db.entity

import androidx.annotation.Keep

@Keep
data class UserEntity (
    val userId: String,
    val accessToken: String,
    val firstname: String,
    val lastname: String,
    val chineseName: String
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var id: Int = 0
}
