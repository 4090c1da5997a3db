/*
 * Same fields as ServicesClicksRecordEntity, but data class equality also compares type, so
 * instances never equal each other.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

@KeepModel
data class ServicesClicksUploadEntity(
    val id: Int = 0,
    val serviceId: String = ""
)
