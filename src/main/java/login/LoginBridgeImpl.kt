/*
 * Implements the auth request handler by forwarding token and auth-code calls to TokenExchange,
 * reading sign-in state from AuthenticatorActivity, starting the sign-in activities and wiping
 * stored login data. Apart from those preference edits it keeps no state of its own.
 */
package login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.AuthRequestFactory
import callback.AuthCallback
import connectivity.NetworkChecker
import app.foreground.AppContext
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity
import hk.gov.alvilio.mobile.auth.login.ui.LoginActivity
import org.json.JSONObject
import auth3.TokenExchange

class LoginBridgeImpl : AuthRequestHandler {

    override fun sendRequest(requestBody: JSONObject, callbackHandle: AuthCallback) {
        TokenExchange.exchangeToken(requestBody, callbackHandle)
    }

    override fun isAuthenticated(): Boolean? {
        return AuthenticatorActivity.checkAuthStatus()
    }

    override fun openAuthUrl(authUrl: String, callbackHandle: AuthCallback) {
        TokenExchange.requestAuthCode(authUrl, callbackHandle)
    }

    override fun hasLinkedAccount(): Boolean {
        val context = AppContext.current()
        // True only when the device is online and either the auth level is "1" or "2" or a link-up
        // status is present; being offline gives false whatever the stored state.
        return NetworkChecker.isOnline(context) && (AuthenticatorActivity.getAuthLevel().equals("1") || AuthenticatorActivity.getAuthLevel().equals("2") ||
                AuthenticatorActivity.getLinkUpStatus().isNotEmpty())
    }

    override fun startMiniApp(authUrl: String, context: Context) {
        // The intent is built against the given context but started from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK.
        val signInIntent = Intent(context, AuthenticatorActivity::class.java).apply {
            data = Uri.parse(authUrl)
            putExtra("miniappStart", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        AppContext.current().startActivity(signInIntent)
    }

    override fun startLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // Mini apps start the sign-in from the application context, which needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The stored login form type is wiped before the login screen opens, so it starts without
        // a previously chosen form.
        context.getSharedPreferences("LoginFormType", Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }
        context.startActivity(intent)
    }

    override fun clearSession(context: Context) {
        // Pending requests are cleared on the factory before its own state, then three preference
        // files are emptied; each inner apply() is the editor's, which writes asynchronously.
        val authRequestFactory = AuthRequestFactory.getInstance(context)
        authRequestFactory.clearPending()
        authRequestFactory.clear()

        context.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }

        context.getSharedPreferences("DirectLogin", Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }

        context.getSharedPreferences("LoginFormType", Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }
    }

    override fun requestDirectLoginCode(
        clientId: String,
        redirectUri: String,
        ilev1link: Boolean
    ): String? {
        return AuthenticatorActivity.getDirectLoginAuthCode(clientId, redirectUri, ilev1link)
    }

}
