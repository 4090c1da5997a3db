/*
 * Models a portal group's JSON form and converts it both ways through the shared PortalGroup.json
 * configuration, with renamed keys such as created, modified and thumbnail, and custom serializers
 * for dates and sort settings.
 */
package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import java.time.Instant

/**
 * PortalGroupLoadableData holds the serializable properties of a portal group.
 */
@Serializable
internal data class PortalGroupLoadableData(
    val id: String,
    val access: PortalAccess? = null,

    @SerialName("created")
    @Serializable(with = InstantMillisecondsSerializer::class)
    val creationDate: Instant? = null,

    val description: String? = null,
    val isInvitationOnly: Boolean = false,
    val isViewOnly: Boolean = false,

    @SerialName("modified")
    @Serializable(with = InstantMillisecondsSerializer::class)
    val modificationDate: Instant? = null,

    val owner: String? = null,
    val phone: String? = null,
    val snippet: String? = null,

    @Serializable(with = PortalGroupSortFieldSerializer::class)
    val sortField: PortalGroupSortField? = null,

    @Serializable(with = PortalQuerySortOrderSerializer::class)
    val sortOrder: PortalQuerySortOrder? = null,

    val tags: List<String> = listOf(),

    @SerialName("thumbnail")
    val thumbnailUri: String? = null,

    val title: String? = null
) : JsonSerializable {

    companion object {
        /**
         * Creates an instance of [PortalGroupLoadableData] from the specified [jsonString],
         * `null` if malformed.
         */
        fun fromJsonOrNull(jsonString: String): PortalGroupLoadableData? {
            return try {
                // Only id lacks a default, so text without an id key fails with a
                // MissingFieldException, which is a SerializationException, and yields null;
                // absent optional keys take their declared defaults.
                PortalGroup.json.decodeFromString(serializer(), jsonString)
            } catch (e: SerializationException) {
                // Only serialization failures become null; other exception types still propagate
                // to the caller.
                null
            }
        }
    }

    override fun toJson(): String {
        // Uses the same PortalGroup.json instance as fromJsonOrNull, so key names and date formats
        // match in both directions.
        return PortalGroup.json.encodeToString(this)
    }
}
