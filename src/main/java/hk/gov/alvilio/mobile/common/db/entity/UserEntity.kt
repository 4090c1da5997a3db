package hk.gov.alvilio.mobile.common.db.entity

import n.a_2

@a_2
data class UserEntity (
    val userId: String,
    val accessToken: String,
    val firstname: String,
    val lastname: String,
    val chineseName: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0
}
