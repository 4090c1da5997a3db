/*
 * Writes a StringEncodable value as its encoding string and reads it back through the given
 * decoder, so round trips work only when the decoder's keys match each value's encoding.
 */
package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base class for all SealedClassStringSerializers.
 *
 */
internal open class SealedClassStringSerializer<T : StringEncodable>(
    private val sealedClassDecoder: SealedClassStringDecoder<T>
) : KSerializer<T> {

    /**
     * Every instance shares the literal serial name "javaClass".
     */
    override val descriptor = PrimitiveSerialDescriptor("javaClass", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T =
        sealedClassDecoder.decode(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeString(value.encoding)
}
