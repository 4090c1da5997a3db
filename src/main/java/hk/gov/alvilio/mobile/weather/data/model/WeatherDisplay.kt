/*
 * Holds ready-to-show weather values and builds a spoken content description from them using
 * localized string resources.
 */
package hk.gov.alvilio.mobile.weather.data.model

import android.content.Context
import hk.gov.alvilio.mobile.R

data class WeatherDisplay(
    val image: String,
    val temperature: Int,
    val temperatureString: String,
    val temperatureMin: Int,
    val temperatureMax: Int,
    val temperatureMinMaxUnit: String,
    val weatherCaption: String,
    val humidity: Int,
    val humidityString: String,
    val warnNames: List<String>,
    val warnImages: List<String>,
    val updateTime: String
) {
    val temperatureMinMaxString: String
        get() = "$temperatureMin/$temperatureMax$temperatureMinMaxUnit"

    fun contentDescription(context: Context): String {
        // Arguments fill the resource's placeholders in this order, and warnings are comma-joined,
        // so an empty list passes an empty string.
        val mainContent =
            context.getString(
                R.string.weather_content_description,
                temperature.toString(),
                weatherCaption,
                humidity.toString(),
                temperatureMin.toString(),
                temperatureMax.toString(),
                warnNames.joinToString(",")
            )
        val updateContent = context.getString(R.string.weather_update_time) + " " + updateTime
        // The two parts are joined without a separator, so any spacing must come from the resource
        // text.
        return mainContent + updateContent
    }
}
