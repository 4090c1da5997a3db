package app.serialization

import fm.d0_2
import fm.y_2
import jn.h_2
import serialization.p_2

internal class RequestBodyConverter<T>(
    private val contentType: y_2,
    private val saver: p_2<T>,
    private val serializer: SerializationStrategy
) : h_2<T, d0_2> {

    /**
     * Encoding is delegated to the strategy, which receives the content type along with saver.
     */
    override fun convert(value: T): d0_2 {
        return serializer.serialize(contentType, saver, value)
    }
}
