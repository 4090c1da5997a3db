package com.sytenix.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.Json

/**
 * Serializes a [Geometry] as a single string holding its JSON text.
 */
internal object GeometrySerializer : KSerializer<Geometry> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Geometry", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Geometry) {
        encoder.encodeString(value.toJson())
    }

    /**
     * Text that is not a geometry's JSON throws [IllegalArgumentException].
     */
    override fun deserialize(decoder: Decoder): Geometry {
        val json = decoder.decodeString()
        return requireNotNull(Geometry.fromJsonOrNull(json)) { "Not the JSON of a geometry: $json" }
    }
}

/**
 * Reads a geometry given as a JSON object (as in portal JSON) by handing its text to
 * [GeometrySerializer], and writes it back as that object.
 */
internal object GeometryTransformingSerializer : JsonTransformingSerializer<Geometry>(GeometrySerializer) {
    override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())

    override fun transformSerialize(element: JsonElement): JsonElement =
        Json.parseToJsonElement(element.jsonPrimitive.content)
}
