package com.sytenix.portal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A privilege of a portal user, as the portal writes it: `realm:role:type`, for example
 * `portal:user:createItem`.
 */
@Serializable(with = PortalPrivilegeSerializer::class)
public data class PortalPrivilege internal constructor(val encoding: String) {
    private val parts: List<String> get() = encoding.split(':')

    /** The realm of the privilege, such as `portal` or `premium`. */
    public val realm: String get() = parts.getOrElse(0) { "" }

    /** The role the privilege belongs to, such as `user` or `admin`. */
    public val role: String get() = parts.getOrElse(1) { "" }

    /** What the privilege allows, such as `createItem`. */
    public val type: String get() = parts.drop(2).joinToString(":")

    override fun toString(): String = encoding
}

/**
 * Reads and writes a [PortalPrivilege] as its `realm:role:type` string.
 */
internal object PortalPrivilegeSerializer : KSerializer<PortalPrivilege> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PortalPrivilege", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PortalPrivilege) = encoder.encodeString(value.encoding)

    override fun deserialize(decoder: Decoder): PortalPrivilege = PortalPrivilege(decoder.decodeString())
}
