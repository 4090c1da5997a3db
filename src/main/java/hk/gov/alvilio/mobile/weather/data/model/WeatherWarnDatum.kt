/*
 * Serializable warning entry whose type defaults to empty when the input omits it.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherWarnDatum(
    val name: String,
    val code: String,
    val type: String = "",
)
