/*
 * Converts a PortalVersion to and from one string value, so it is read and written as a primitive
 * rather than as an object with major, minor and patch fields.
 */
package com.sytenix.portal

import com.sytenix.internal.io.droppingSurroundingText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer that reads and writes a [PortalVersion] as its string representation.
 */
internal object PortalVersionStringSerializer : KSerializer<PortalVersion> {
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("portalVersion", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): PortalVersion =
    decoder.decodeString().droppingSurroundingText.let {
      PortalVersion.fromString(it) ?: throw SerializationException("encountered malformed Portal version")
    }


  /**
   * Writes the dotted form from toString, so PortalVersion(8, 3) becomes "8.3.0" with its default
   * patch.
   */
  override fun serialize(encoder: Encoder, value: PortalVersion) =
    encoder.encodeString(value.toString())
}
