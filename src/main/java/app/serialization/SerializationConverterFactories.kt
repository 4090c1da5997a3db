package app.serialization

import fm.y_2
import jn.h_2
import serialization.s_2

/**
 * Builds a converter factory that serializes with this format and the given content type.
 */
fun s_2.asConverterFactory(contentType: y_2): h_2.a_2 {
    return SerializationConverterFactory(contentType, SerializationStrategy.Format(this))
}
