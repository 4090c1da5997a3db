/*
 * Connects kotlinx serialization to Retrofit: for each body type it looks up a serializer from the
 * reflected type and passes it, with the shared strategy, to the converters.
 */
package app.serialization

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converters for every type kotlinx serialization can handle.
 */
internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: SerializationStrategy,
) : Converter.Factory() {

    /**
     * serializer(type) throws for a type without a serializer instead of returning null, so
     * Retrofit never moves on to a later factory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> = ResponseBodyConverter(serializer(type), serializer)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> = RequestBodyConverter(contentType, serializer(type), serializer)
}
