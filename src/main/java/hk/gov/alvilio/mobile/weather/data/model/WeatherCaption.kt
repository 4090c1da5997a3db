/*
 * Holds one caption in three languages and picks one by the app's current language locale.
 */
package hk.gov.alvilio.mobile.weather.data.model

import androidx.annotation.Keep
import app.directlogin.AppSettings
import java.util.Locale

@Keep
data class WeatherCaption(
    val captionEN: String, val captionSC: String, val captionTC: String
) {
    fun getCaption(): String {
        return with(AppSettings.getLanguage().getLocale()) {
            // Only exact locale equality matches, so a locale such as zh_HK gets English.
            when {
                this == Locale.SIMPLIFIED_CHINESE -> captionSC
                this == Locale.TRADITIONAL_CHINESE -> captionTC
                else -> captionEN
            }
        }
    }
}
