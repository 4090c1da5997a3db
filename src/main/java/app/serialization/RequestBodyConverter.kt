/*
 * Retrofit converter that hands each outgoing value, its kotlinx serializer (imported as Saver)
 * and the content type to this package's SerializationStrategy to build the request body.
 */
package app.serialization

import kotlinx.serialization.SerializationStrategy as Saver
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: Saver<T>,
    private val serializer: SerializationStrategy
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
