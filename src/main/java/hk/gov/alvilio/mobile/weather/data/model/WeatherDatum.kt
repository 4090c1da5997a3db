/*
 * Serializable single reading whose display text appends a symbol chosen from its unit code.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherDatum(
    val place: String? = null,
    val value: Int,
    val unit: String
) {
    val stringValue: String
        get() = value.toString() + unitSymbol

    val unitSymbol: String
        get() = when (unit) {
            "C" -> "°C"
            "percent" -> "%"
            else -> ""
        }
}
