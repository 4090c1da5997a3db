package hk.gov.alvilio.mobile.app_update.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * /json/app_version.json: the version of each layout file, the feature switches (1 = shown) and
 * the app's current and minimum builds.
 */
@Serializable
data class VersionModel(
    @SerialName("layout_version") val layoutVersion: List<LayoutVersionModel> = emptyList(),
    @SerialName("my_report") val myReportVisible: Int = 0,
    @SerialName("my_message") val myMsgVisible: Int = 0,
    @SerialName("chatbot") val chatbotVisible: Int = 0,
    @SerialName("app_version") val appVersion: AppVersion? = null,
)
