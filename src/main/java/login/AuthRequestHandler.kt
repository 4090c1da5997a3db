package login

import android.content.Context
import callback.AuthCallback
import org.json.JSONObject

/**
 * The app's sign-in entry points for its screens, services and mini apps. LoginBridgeImpl is the
 * one implementation; the callers reach it through the companion.
 */
interface AuthRequestHandler {
    fun sendRequest(requestBody: JSONObject, callbackHandle: AuthCallback)

    fun isAuthenticated(): Boolean?

    fun openAuthUrl(authUrl: String, callbackHandle: AuthCallback)

    fun hasLinkedAccount(): Boolean

    fun startMiniApp(authUrl: String, context: Context)

    fun startLogin(context: Context)

    fun clearSession(context: Context)

    fun requestDirectLoginCode(clientId: String, redirectUri: String, ilev1link: Boolean): String?

    // The same jobs under the names other callers use.

    fun isLoggedIn(): Boolean? = isAuthenticated()

    fun isAuthorized(): Boolean? = isAuthenticated()

    fun reset(context: Context) = startLogin(context)

    fun isBiometricAvailable(): Boolean = hasLinkedAccount()

    fun fetchUrl(clientId: String, redirectUri: String, ilev1link: Boolean): String? =
        requestDirectLoginCode(clientId, redirectUri, ilev1link)

    fun handleAuthRequest(authUrl: String, callbackHandle: AuthCallback) = openAuthUrl(authUrl, callbackHandle)

    @Suppress("UNCHECKED_CAST")
    fun requestAuthCode(authUrl: String, callback: (HashMap<String, Any>?) -> Unit) =
        openAuthUrl(authUrl) { callback(it as HashMap<String, Any>?) }

    fun exchangeToken(params: JSONObject, callback: (String) -> Unit) =
        sendRequest(params) { callback(it as String) }

    /**
     * Signs in for a mini app: its authorize URL is kept as the pending request, answered with an
     * auth code once the sign-in completes.
     */
    fun startLogin(authUrl: String, context: Context) {
        context.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE).edit()
            .putString("authRequest", authUrl).apply()
        startLogin(context)
    }

    /**
     * A sign-in handed in from outside the app starts: the login form type chosen for an earlier
     * sign-in no longer applies.
     */
    fun clearLoginFormType(context: Context) {
        context.getSharedPreferences("LoginFormType", Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private val handler: AuthRequestHandler by lazy { LoginBridgeImpl() }

        @JvmStatic
        fun getInstance(): AuthRequestHandler = handler

        @JvmStatic
        fun get(): AuthRequestHandler = handler

        val session: AuthRequestHandler get() = handler

        @get:JvmName("instanceCompanion")
        val instance: Companion get() = this
    }
}
