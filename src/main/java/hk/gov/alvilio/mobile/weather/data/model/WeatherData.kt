/*
 * Serializable weather snapshot whose lookups return the reading for a named place, or the first
 * entry when none matches.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherData(
    val recordTime: String,
    val data: List<WeatherDatum>
) {
    fun matchPlace(name: String): String {
        // Throws NoSuchElementException when data is empty, because first() has no fallback.
        return data.find { it.place == name }?.stringValue ?: data.first().stringValue
    }

    fun matchPlace2(name: String): Pair<Int, String> {
        return data.find { it.place == name }?.let {
            Pair(it.value, it.stringValue)
        } ?: data.first().let {
            Pair(it.value, it.stringValue)
        }
    }
}
