/*
 * Pairs an announcement row with its state row, which Room loads by matching the state's id to the
 * announcement's id.
 */
package app.announcement3

import androidx.room.Embedded
import androidx.room.Relation
import hk.gov.alvilio.mobile.common.db.entity.AnnouncementBufferEntity
import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity

data class AnnouncementWithState(
    @Embedded val announcement: AnnouncementBufferEntity,
    @Relation(
        entity = AnnouncementStateEntity::class,
        parentColumn = "id",
        entityColumn = "id"
    )
    val state: AnnouncementStateEntity,
)
