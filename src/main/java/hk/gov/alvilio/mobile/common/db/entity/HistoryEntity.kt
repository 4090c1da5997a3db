/*
 * Pairs an Int id, defaulting to zero, with a serviceId string defaulting to empty.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

@KeepModel
data class HistoryEntity(
    val id: Int = 0,
    val serviceId: String = ""
)
