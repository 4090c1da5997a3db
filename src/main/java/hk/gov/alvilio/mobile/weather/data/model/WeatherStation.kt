/*
 * Models a weather station's position and its names in three languages.
 */
package hk.gov.alvilio.mobile.weather.data.model

import app.directlogin.AppSettings
import java.util.Locale

data class WeatherStation(
    val latitude: Double,
    val longitude: Double,
    val nameEN: String,
    val nameSC: String,
    val nameTC: String,
) {
    /**
     * Recomputed on each read; any locale other than exactly traditional or simplified Chinese
     * gets the English name.
     */
    val name: String
        get() = when (AppSettings.language.locale) {
            Locale.TRADITIONAL_CHINESE -> nameTC
            Locale.SIMPLIFIED_CHINESE -> nameSC
            else -> nameEN
        }
}
