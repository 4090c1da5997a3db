package auth2

import android.net.Uri
import api.VprApi
import api.encryptToBody
import app.dalletro.LoginServiceFactory
import app.network.AppApiClient
import counter.TickCounter
import hk.gov.alvilio.mobile.env.BackendUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Ends a user's session at the app's backend (POST /vpr_api/logout) and at the sign-in service
 * (OIDC logout, whose session cookie is then dropped). With tick, the signed-out notice is shown.
 */
class LogoutService {

    suspend fun logout(tick: Boolean, tokenId: String, userId: String, accessToken: String, lang: String) {
        withContext(Dispatchers.IO) {
            val body = JSONObject()
                .put("userId", userId)
                .put("token", accessToken)
                .put("lang", lang)
                .encryptToBody()
            AppApiClient.getService(VprApi::class.java).logout(body)
            val logoutUri = Uri.parse(BackendUrl.of(OIDC_LOGOUT) + "?id_token_hint=" + Uri.encode(tokenId))
            runCatching { LoginServiceFactory.getInstance().service.logout(logoutUri).execute() }
            LoginServiceFactory.getInstance().clearCookies()
        }
        if (tick) TickCounter.emitTick()
    }

    private companion object {
        const val OIDC_LOGOUT = "https://auth.example/realms/realm01/protocol/openid-connect/logout"
    }
}
