/*
 * Serializable model combining three weather sections, any of which may be null. Each accessor
 * delegates to the section holding the data and falls back to "", 0 or Pair(0, "") when that
 * section is missing, so callers cannot tell absent data from a real zero.
 */
package hk.gov.alvilio.mobile.weather.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Weather(
    @SerialName("weatherRhrread")
    val weatherRHRRead: WeatherRHRRead?,
    @SerialName("weatherWarnsum")
    val weatherWarnSum: WeatherWarnSum?,

    val weatherWarningFnd: WeatherWarningFnd?
) {
    /**
     * Returns null when the forecast section is missing.
     */
    fun weatherForecast(dateFormatted: String): WeatherForecastDatum? {
        return weatherWarningFnd?.weatherForecast(dateFormatted)
    }

    fun getUpdateTime(): String {
        return weatherRHRRead?.updateTime ?: ""
    }

    fun getWeatherImage(): String {
        return weatherRHRRead?.weatherImage ?: ""
    }

    fun getWeatherImageId(): Int {
        return weatherRHRRead?.weatherImageId ?: 0
    }

    fun temperature(place: String): Pair<Int, String> {
        return weatherRHRRead?.temperature(place) ?: Pair(0, "")
    }

    fun humidity(place: String): Pair<Int, String> {
        return weatherRHRRead?.humidity(place) ?: Pair(0, "")
    }
}
