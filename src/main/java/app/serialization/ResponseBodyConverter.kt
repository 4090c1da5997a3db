package app.serialization

import fm.f0_2
import jn.h_2
import serialization.a_2

/**
 * Decodes a response body by handing the loader and body to the serialization strategy.
 */
internal class ResponseBodyConverter<T>(
    private val loader: a_2<T>,
    private val serializer: SerializationStrategy
) : h_2<f0_2, T> {

    override fun convert(value: f0_2): T = serializer.deserialize(loader, value)
}
