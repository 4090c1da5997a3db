/*
 * Holds an Int id and a serviceId string, the same shape as HistoryEntity.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

@KeepModel
data class ServicesClicksRecordEntity(
    val id: Int = 0,
    val serviceId: String = ""
)
