/*
 * Holds the update-check data decoded by kotlinx.serialization: minimum and latest build numbers,
 * a link, and hard and soft messages in three languages. The two computed properties re-read the
 * app's current language on every access and pick the matching text.
 */
package hk.gov.alvilio.mobile.app_update.data.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.directlogin.AppSettings

@Serializable
data class AppVersionInfo(
    @SerialName("hard_message_en_HK")
    val hardMessageEnHK: String,
    @SerialName("hard_message_zh_CN")
    val hardMessageZhCN: String,
    @SerialName("hard_message_zh_HK")
    val hardMessageZhHK: String,
    @SerialName("latest_build")
    val latestBuild: Int,
    @SerialName("min_build")
    val minBuild: Int,
    @SerialName("soft_message_en_HK")
    val softMessageEnHK: String,
    @SerialName("soft_message_zh_CN")
    val softMessageZhCN: String,
    @SerialName("soft_message_zh_HK")
    val softMessageZhHK: String,
    @SerialName("url")
    val url: String
) {
    val hardMessage : String
        get() {
            val locale = AppSettings.instance.language().locale
            // Uses Locale equality, so only exactly zh_TW or zh_CN selects Chinese text; every
            // other locale gets the English message.
            return when(locale){
                Locale.TRADITIONAL_CHINESE -> hardMessageZhHK
                Locale.SIMPLIFIED_CHINESE -> hardMessageZhCN
                else -> hardMessageEnHK
            }
        }

    val softMessage : String
        get() {
            val locale = AppSettings.instance.language().locale
            // Uses the same locale matching as hardMessage.
            return when(locale){
                Locale.TRADITIONAL_CHINESE -> softMessageZhHK
                Locale.SIMPLIFIED_CHINESE -> softMessageZhCN
                else -> softMessageEnHK
            }
        }
}
