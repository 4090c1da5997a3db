package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.Serializable

/**
 * The local forecast (dataType=fnd): one entry per day, dated yyyyMMdd.
 */
@Serializable
data class WeatherWarningFnd(
    val weatherForecast: List<WeatherForecastDatum> = emptyList()
) {
    /**
     * The forecast for the day given as yyyyMMdd; null when the forecast has no such day.
     */
    fun weatherForecast(dateFormatted: String): WeatherForecastDatum? =
        weatherForecast.firstOrNull { it.forecastDate == dateFormatted }
}
