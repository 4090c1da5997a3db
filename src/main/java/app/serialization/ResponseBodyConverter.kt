/*
 * Retrofit converter that reads a response body into T by passing the kotlinx deserializer to this
 * package's SerializationStrategy.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: SerializationStrategy
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = serializer.deserialize(loader, value)
}
