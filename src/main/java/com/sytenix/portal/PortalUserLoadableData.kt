/*
 * Holds a portal user's properties as one serializable record where only username is required and
 * every other field defaults to null. created and modified go through
 * InstantMillisecondsSerializer, and thumbnailUri is read and written under the key thumbnail.
 * toJson and fromJsonOrNull both use the shared PortalUser.json instance, so output from one is
 * parsed with the same settings by the other.
 */
package com.sytenix.portal

import com.sytenix.UnitSystem
import com.sytenix.UnitSystemSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * A user's "metadata", that is, properties that are loaded or can be modified through a portal,
 * these are treated as one group of data.
 */
@Serializable
internal data class PortalUserLoadableData(
    val username: String,
    val udn: String? = null,
    val id: String? = null,
    val access: PortalAccess? = null,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant? = null,
    val email: String? = null,
    val favGroupId: String? = null,
    val fullName: String? = null,
    val availableCredits: Double? = null,
    val assignedCredits: Double? = null,
    val groups: List<PortalGroupLoadableData>? = null,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val modified: Instant? = null,
    val orgId: String? = null,
    val privileges: List<PortalPrivilege>? = null,
    val role: PortalUserRole? = null,
    val tags: List<String>? = null,
    @SerialName("thumbnail")
    val thumbnailUri: String? = null,
    val units: UnitSystem? = null,
    val description: String? = null,
    val categories: List<String>? = null,
): JsonSerializable {
    override fun toJson(): String {
        // The reified encodeToString extension picks this class's generated serializer from the
        // static type of this.
        return PortalUser.json.encodeToString(this)
    }

    companion object {
        fun fromJsonOrNull(encodedString: String): PortalUserLoadableData? {
            // Passing the generated serializer() keeps decoding on the same property names as
            // toJson, and keys absent from the input take their null defaults.
            return PortalUser.json.decodeFromString(serializer(), encodedString)
        }
    }
}
