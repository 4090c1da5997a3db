/*
 * Converts a Basemap to and from one JSON string value, writing it with toJson and rebuilding it
 * through Basemap.fromJsonOrNull.
 */
package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The Basemap serializer.
 */
internal object BasemapSerializer : KSerializer<Basemap> {

  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("Basemap", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: Basemap) {
    encoder.encodeString(value.toJson())
  }

  override fun deserialize(decoder: Decoder): Basemap {
    // fromJsonOrNull turns any parse failure into null, so the !! makes invalid JSON throw a
    // NullPointerException here.
    return Basemap.fromJsonOrNull(decoder.decodeString())!!
  }
}
