/*
 * Converts Instant values to and from a single long count of epoch milliseconds, so both
 * directions share millisecond precision.
 */
package com.sytenix.internal.io

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Internal object for (de)serializing [Instant] to or from milliseconds.
 *
 */
internal object InstantMillisecondsSerializer : KSerializer<Instant> {

    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Instant = Instant.ofEpochMilli(decoder.decodeLong())

    /**
     * toEpochMilli drops sub-millisecond parts, so 1.5009 seconds is written as 1500 and reads
     * back as 1.500 seconds.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilli())
}
