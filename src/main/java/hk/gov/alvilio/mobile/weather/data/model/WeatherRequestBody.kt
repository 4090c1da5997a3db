/*
 * Serializable request body whose only field is the lang string.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherRequestBody(
    val lang: String,
)
