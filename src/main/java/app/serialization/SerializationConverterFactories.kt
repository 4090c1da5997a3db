/*
 * Lets any kotlinx StringFormat serve as a Retrofit converter factory for the given content type.
 */
package app.serialization

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, SerializationStrategy.Format(this))
}
