/*
 * Decodes a current-readings payload, builds an image URL from its first icon, and delegates
 * per-place humidity and temperature lookups to matchPlace2.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherRHRRead(
    val icon: List<Int>,
    val temperature: WeatherData,
    val humidity: WeatherData,
    val updateTime: String,
) {
    val weatherImage: String
        get() = "https://www.hko.gov.hk/images/HKOWxIconOutline/pic$weatherImageId.png"

    /**
     * An empty icon list yields 0, so weatherImage then ends in pic0.png.
     */
    val weatherImageId: Int
        get() = icon.firstOrNull() ?: 0

    fun humidity(place: String) = humidity.matchPlace2(place)

    fun temperature(place: String) = temperature.matchPlace2(place)
}
