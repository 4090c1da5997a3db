/*
 * Wraps a single serviceId string, defaulting to empty, in an immutable data class.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

@KeepModel
data class BookmarkEntity(
    val serviceId: String = ""
)
