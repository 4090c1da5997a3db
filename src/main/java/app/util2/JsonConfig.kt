package app.util2

import app.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

object JsonConfig {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    /**
     * Built on every call, each time passing the one shared json instance.
     */
    fun converterFactory(): Converter.Factory = json.asConverterFactory("application/json; charset=UTF8".toMediaType())
}
