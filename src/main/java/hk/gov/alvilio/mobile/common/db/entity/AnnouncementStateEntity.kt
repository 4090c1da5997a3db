/*
 * Pairs a messageId string with read and delete Int values, both defaulting to zero.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

@KeepModel
data class AnnouncementStateEntity(
    val messageId: String = "",
    val read: Int = 0,
    val delete: Int = 0
)
