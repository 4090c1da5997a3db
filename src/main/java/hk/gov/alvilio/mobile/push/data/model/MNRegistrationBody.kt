/*
 * Builds the JSON body for a push registration request. The create function reads the model, SDK
 * level and language from the running device, so callers supply only the token and public key.
 */
package hk.gov.alvilio.mobile.push.data.model

import android.os.Build
import app.locale.Language
import app.util2.IntentUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MNRegistrationBody(
    @SerialName("app-id") val appId: String,
    val model: String,
    @SerialName("os-version") val osVersion: String,
    val token: String,
    @SerialName("public-key") val publicKey: String,
    @SerialName("lang") val language: String
) {
    companion object {
        fun create(
            token: String,
            publicKey: String
        ): MNRegistrationBody {
            // osVersion joins the SDK level and IntentUtils.currentVersionName with a colon; for
            // example, SDK 33 with name 2.1 gives 33:2.1.
            return MNRegistrationBody(
                model = Build.MODEL,
                appId = "YOUR_APP_ID",
                osVersion = "${Build.VERSION.SDK_INT}:${IntentUtils.currentVersionName}",
                token = token,
                publicKey = publicKey,
                language = Language.languageCode()
            )
        }
    }
}
