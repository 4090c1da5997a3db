/*
 * Holds one day's forecast entry decoded by kotlinx.serialization, mapping the JSON keys
 * forecastMaxtemp and forecastMintemp onto camel-case properties.
 */
package hk.gov.alvilio.mobile.weather.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeatherForecastDatum(
    val forecastDate: String,
    val forecastWeather: String,
    @SerialName("forecastMaxtemp")
    val forecastMaxTemp: WeatherDatum,
    @SerialName("forecastMintemp")
    val forecastMinTemp: WeatherDatum,
)
