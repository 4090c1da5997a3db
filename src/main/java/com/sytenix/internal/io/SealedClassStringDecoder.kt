/*
 * Maps an exact string encoding to its T instance through the decoder table.
 */
package com.sytenix.internal.io

import kotlinx.serialization.SerializationException

/**
 * Base class for all SealedClassStringDecoders.
 *
 */
internal abstract class SealedClassStringDecoder<T : StringEncodable> {
    abstract val decoder: Map<String, T>

    open fun decode(encoding: String): T {
        // Unmatched strings, including ones that differ only in case, throw
        // SerializationException.
        return decoder[encoding]
            ?: throw SerializationException("Unknown string encountered: $encoding")
    }
}
