package com.sytenix.mapping.symbology

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [Symbol] as a single string holding its JSON text.
 */
internal object SymbolSerializer : KSerializer<Symbol> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Symbol", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Symbol) {
        encoder.encodeString(value.toJson())
    }

    /**
     * Text that is not a symbol's JSON throws [IllegalArgumentException].
     */
    override fun deserialize(decoder: Decoder): Symbol {
        val json = decoder.decodeString()
        return requireNotNull(Symbol.fromJsonOrNull(json)) { "Not the JSON of a symbol: $json" }
    }
}
