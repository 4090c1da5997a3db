/*
 * Bridges named actions from a web view or a uni mini program host to native features: display
 * settings, a map screen, file download, OAuth auth codes and token exchange, a device id and a
 * loading overlay. The host learns the supported names from actions(), then execute() routes each
 * name to a private handler and returns its result. Auth replies arrive later in lambdas and are
 * handled by the companion functions. On an auth error, onAuthRedirect parks the callback in
 * AppContext, clears the cache and session, and restarts login. The isUni flag on
 * PluginAdapter.Data picks the mini program path over the web view path.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin

import android.content.Context
import android.content.Intent
import app.directlogin.AppSettings as DirectLoginSettings
import app.foreground.AppContext
import app.plugin.PluginController
import app.session.ApiRepository
import app.settings.AppSettings
import hk.gov.alvilio.mobile.report_room.ui.map.MapActivity
import hk.gov.alvilio.mobile.superapp.plugin.PluginAdapter
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import io.dcloud.feature.sdk.DCUniMPSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.AuthRequestHandler
import net.openid.appauth.TokenResponse
import org.json.JSONObject

class SuperAppBridgePlugin : PluginAdapter() {
    private val cache = ApiRepository.get()
    private val pluginHelper = PluginController()

    /**
     * Each name listed here has a matching branch in execute.
     */
    override fun actions(): Collection<String> {
        return listOf(
            "userInfo",
            "openMapView",
            "downloadFile",
            "getAuthCode",
            "exchangeToken",
            "mnotDeviceid",
            "showLoadingBox",
            "hideLoadingBox",
        )
    }

    override fun execute(
        data: PluginAdapter.Data,
        action: String,
        params: JSONObject?,
        callback: PluginCallback
    ): Boolean {
        // Only unknown actions return false. getAuthCode and exchangeToken reply through
        // paramsMissing when params is null, while downloadFile checks for null itself.
        return when (action) {
            "userInfo" -> getUserInfo(callback)
            "openMapView" -> openMapView(data)
            "downloadFile" -> downloadFile(mContext, params, callback)
            "getAuthCode" -> params?.let { getAuthCode(callback, it.optString("authUrl")) } ?: paramsMissing(callback)
            "exchangeToken" -> params?.let { exchangeToken(callback, it) } ?: paramsMissing(callback)
            "mnotDeviceid" -> getDeviceId(callback)
            "showLoadingBox" -> showLoadingBox(data, callback)
            "hideLoadingBox" -> hideLoadingBox(data, callback)
            else -> false
        }
    }

    private fun paramsMissing(callback: PluginCallback): Boolean {
        callback.error(JSONObject().put("msg", "params is null"))
        return true
    }

    private fun getDeviceId(callback: PluginCallback): Boolean {
        // A stored id is sent as an integer parsed with toInt. A null id becomes an error carrying
        // deviceId -1.
        val deviceId = DirectLoginSettings.Instance.getMnsDeviceId()
        if (deviceId != null) {
            val success = JSONObject()
                .put("deviceId", deviceId.toInt())
            callback.success(success)
        } else {
            val error = JSONObject()
                .put("deviceId", -1)
            callback.error(error)
        }
        return true
    }

    private fun getAuthCode(
        callback: PluginCallback,
        authUrl: String,
    ): Boolean {
        val isLoggedIn = AuthRequestHandler.get().isLoggedIn()!!
        if (!isLoggedIn) {
            // Not logged in yet: keep the callback and start the login flow
            AppContext.setCallback(callback)
            AuthRequestHandler.get().startLogin(authUrl, AppContext.get())
        } else {
            // Passing this lets onAuthRedirect reach clearCacheAsync when the reply reports an
            // error.
            AuthRequestHandler.get().requestAuthCode(authUrl) { response ->
                onAuthRedirect(callback, this, authUrl, response)
            }
        }
        return true
    }

    private fun exchangeToken(
        callback: PluginCallback,
        params: JSONObject,
    ): Boolean {
        // The whole params object is forwarded, and the raw string reply is interpreted by
        // onAuthResult.
        AuthRequestHandler.get().exchangeToken(params) { response ->
            onAuthResult(callback, response)
        }
        return true
    }

    private fun downloadFile(
        context: Context,
        params: JSONObject?,
        callback: PluginCallback
    ): Boolean {
        if (params == null) {
            val data = JSONObject().apply {
                put("msg", "params is null")
            }
            callback.error(data)
            return true
        }

        val url = params.optString("url")
        // The download and its reply through callback are left to DownloadFilePluginActivity. This
        // handler only returns true.
        DownloadFilePluginActivity.start(context, url, callback)
        return true
    }

    private fun getUserInfo(callback: PluginCallback): Boolean {
        val payload = JSONObject().apply {
            // These three values are read at call time, so each call reflects the current
            // settings.
            put("language", DirectLoginSettings.language())
            put("fontsize", DirectLoginSettings.fontSize())
            put("display", DirectLoginSettings.display())
        }

        callback.success(payload)
        return true
    }

    private fun showLoadingBox(data: PluginAdapter.Data, callback: PluginCallback): Boolean {
        // A mini program is addressed by its uniAppId, and a web page by the view behind mWebView.
        if (data.isUni) {
            pluginHelper.startMiniProgram(data.uniAppId, callback)
        } else {
            pluginHelper.startView(mContext, mWebView.view, callback)
        }

        return true
    }

    private fun hideLoadingBox(data: PluginAdapter.Data, callback: PluginCallback): Boolean {
        if (data.isUni) {
            pluginHelper.stopMiniProgram(callback)
        } else {
            pluginHelper.stopView(callback)
        }

        return true
    }

    private fun openMapView(data: PluginAdapter.Data): Boolean {
        val openIntent = Intent().setClassName(
            AppContext.get().packageName,
            MapActivity::class.java.name
        )

        // Inside a mini program the map opens in that program's task. Otherwise a new task flag is
        // added before starting it from mContext.
        if (data.isUni) {
            DCUniMPSDK.getInstance().startActivityForUniMPTask(data.uniAppId, openIntent)
        } else {
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(openIntent)
        }

        return true
    }

    private fun clearCacheAsync(): Job {
        // Each call makes a new main-thread scope. onAuthRedirect does not wait on the returned
        // Job, so clearing may still be running when the session is cleared and login restarts.
        val pluginScope = CoroutineScope(Dispatchers.Main)
        return pluginScope.launch {
            cache.clear()
        }
    }

    companion object {
        private fun onAuthResult(callback: PluginCallback, response: String) {
            // Any reply containing "Failed" counts as failure. Otherwise it is parsed as an
            // AppAuth TokenResponse, and only id_token and access_token are passed on. For
            // example, "Token exchange Failed" takes the error branch.
            if (!response.contains("Failed")) {
                val json = TokenResponse.jsonDeserialize(response).jsonSerialize()
                val success = JSONObject().apply {
                    put("id_token", json.optString("id_token"))
                    put("access_token", json.optString("access_token"))
                }
                callback.success(success)
            } else {
                val error = JSONObject().apply {
                    // With org.json, putting null removes the key, so this error object reaches
                    // the callback empty.
                    put("id_token", null)
                    put("access_token", null)
                }
                callback.error(error)
            }
        }

        private fun onAuthRedirect(
            callback: PluginCallback,
            plugin: SuperAppBridgePlugin,
            authUrl: String,
            response: HashMap<String, Any>?
        ) {
            // There are three outcomes. A null reply is an error, a reply without an "error" entry
            // returns its "code", and a reply with one restarts the login flow.
            if (response != null) {
                if (response["error"] == null) {
                    val data = JSONObject().apply {
                        put("code", response["code"])
                    }
                    callback.success(data)
                } else {
                    // The request failed: clear cached data and the session, then log in again
                    AppContext.setCallback(callback)
                    plugin.clearCacheAsync()
                    AuthRequestHandler.get().clearSession(AppContext.get())
                    AuthRequestHandler.get().startLogin(authUrl, AppContext.get())
                }
            } else {
                val data = JSONObject().apply {
                    put("code", null)
                }
                callback.error(data)
            }
        }
    }
}
