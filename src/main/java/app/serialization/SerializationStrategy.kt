/*
 * Defines the step the converters delegate to. Its Format variant decodes a response body read
 * whole as a string, and encodes a value into a string request body with the given content type.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy as Saver
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * How the converters turn bodies into values and back: through a kotlinx string format.
 */
internal sealed class SerializationStrategy {
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T> serialize(contentType: MediaType, saver: Saver<T>, value: T): RequestBody

    class Format(private val format: StringFormat) : SerializationStrategy() {
        /**
         * body.string() reads the whole body into memory and can consume it only once.
         */
        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        override fun <T> serialize(contentType: MediaType, saver: Saver<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)
    }
}
