/*
 * Routes layout entries, navigation data and deep-link intents to their targets, on the caller's
 * lifecycle scope. Each routing first fetches a direct-login auth code when the data asks for one,
 * with a shared loading dialog shown meanwhile. It then dispatches on the route type to an
 * installed app or store page, an in-app web page, the external browser, or a mini app, passing
 * the auth code along. Deep links are first resolved to a layout entry through the service
 * repository, then routed like any other entry.
 */
package app.directlogin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.bookmark.ServiceRegistry
import app.miniapp.MiniAppLauncher
import app.util2.IntentUtils
import app.util2.IntentUtils.launchApp
import app.util2.IntentUtils.openMarket
import app.util2.IntentUtils.openUrl
import app.util2.getLifecycleScope
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration
import dialogs.DialogController
import directlogin.DirectLoginAuthCodeRequest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.model.DirectLoginAuthCode
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.web.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.AuthRequestHandler
import navigation.NavigationData
import org.json.JSONObject

/**
 * Routes layout entries and deep links to their targets, requesting a
 * direct-login auth code first when the entry needs one.
 */
object DirectLoginRouter {
    /**
     * Created once when the object is first used; only the deep-link lookup reads from it.
     */
    private val repository = ServiceRegistry.factory.create()
    /**
     * One dialog controller shared by the auth-code fetch and the deep-link lookup, always shown
     * and dismissed on the main dispatcher.
     */
    private var loadingDialog = DialogController()

    /**
     * reportAction gets the original info, and only after any auth-code fetch has finished.
     */
    fun routeLayoutInfo(
        context: Context,
        fragmentManager: FragmentManager,
        info: LayoutInfo,
        reportAction: ((LayoutInfo) -> Unit)? = null,
    ) {
        launchRouting(context, NavigationData(info)) { action ->
            reportAction?.invoke(info)
            // reportAction always runs before the target opens.
            action()
        }
    }

    /**
     * onDataLoaded gets the same data object, after any auth-code fetch, just before the target
     * opens.
     */
    fun routeData(
        context: Context,
        fragmentManager: FragmentManager,
        data: NavigationData,
        onDataLoaded: ((NavigationData) -> Unit)? = null
    ) {
        launchRouting(context, data) { action ->
            onDataLoaded?.invoke(data)
            action()
        }
    }

    /**
     * With no callback, launchRouting opens the target directly once any auth code is in hand.
     */
    fun openLayoutInfo(context: Context, info: LayoutInfo) {
        launchRouting(context, NavigationData(info))
    }

    fun handleIntent(context: Context, intent: Intent) {
        intent.data?.let { uri ->
            val host = uri.host ?: return
            val path = uri.path
            
            // Deep links use either the "app" host or the web host with a path starting with "/app"
            val isValidLink = host == "app" || (host == "www.deeplinks.example" && path?.startsWith("/app") == true)
            
            if (isValidLink) {
                fetchDeepLinkInfo(context, uri)
            }
        }
    }

    fun startLogin(context: Context) {
        AuthRequestHandler.getInstance().startLogin(context)
    }

    /**
     * onDataLoaded receives a thunk that opens the target; the target opens only if the callback
     * invokes it. The auth code is null unless data.isDirectLogin is set.
     */
    fun launchRouting(
        context: Context, 
        data: NavigationData,
        onDataLoaded: ((() -> Unit) -> Unit)? = null
    ): Job = context.getLifecycleScope().launch {
        val authCode = if (data.isDirectLogin) {
            fetchAuthCode(context, data.clientId, data.redirectUri, data.usePkce)
        } else null

        // A routeType matching none of the four branches ends the coroutine without opening
        // anything.
        when (data.routeType) {
            "app" -> if (onDataLoaded != null) {
                onDataLoaded.invoke { openDownloadOrFallback(context, data, authCode) }
            } else {
                openDownloadOrFallback(context, data, authCode)
            }

            "web" -> if (onDataLoaded != null) {
                onDataLoaded.invoke { openWebTarget(context, data, authCode) }
            } else {
                openWebTarget(context, data, authCode)
            }

            "browser" -> if (onDataLoaded != null) {
                onDataLoaded.invoke { openBrowserTarget(context, data, authCode) }
            } else {
                openBrowserTarget(context, data, authCode)
            }

            "miniapp" -> if (onDataLoaded != null) {
                onDataLoaded.invoke { openMiniAppTarget(data, context, authCode) }
            } else {
                openMiniAppTarget(data, context, authCode)
            }
        }
    }

    /**
     * Without an "id" query parameter nothing happens and no dialog appears. An id the repository
     * cannot find opens nothing once the dialog closes.
     */
    private fun fetchDeepLinkInfo(context: Context, uri: Uri) = context.getLifecycleScope().launch {
        val serviceId = uri.getQueryParameter("id") ?: return@launch
        showLoadingDialog(context)
        val info = repository.findService(serviceId)
        dismissLoadingDialog()
        info?.let { openLayoutInfo(context, it) }
    }

    /**
     * Attempts run in order until one succeeds. If the package is installed, it tries the
     * universal link, then the scheme, then launching the package. Otherwise, or if all three
     * fail, it tries the universal link, then the store page, then shows a toast. Only the store
     * call receives the auth bundle.
     */
    private fun openDownloadOrFallback(context: Context, data: NavigationData, authCode: DirectLoginAuthCode?) {
        val authBundle = DirectLoginAuthCode.toBundle(authCode)
        if (IntentUtils.isPackageInstalled(data.packageName)) {
            if (!TextUtils.isEmpty(data.universalLink) && context.openUrl(data.universalLink)) return
            if (context.openUrl(data.scheme)) return
            if (context.launchApp(data.packageName)) return
        }
        if (!TextUtils.isEmpty(data.universalLink) && context.openUrl(data.universalLink)) return
        if (!TextUtils.isEmpty(data.packageName) && context.openMarket(data.packageName, authBundle)) return
        Toast.makeText(context, R.string.app_3rd_party_app_download_url_empty, Toast.LENGTH_LONG).show()
    }

    private fun openBrowserTarget(context: Context, data: NavigationData, authCode: DirectLoginAuthCode?) {
        val url = data.buildAuthUrl(authCode)
        context.openUrl(url)
    }

    private fun openWebTarget(context: Context, data: NavigationData, authCode: DirectLoginAuthCode?) {
        val url = data.buildAuthUrl(authCode)
        WebActivity.actionStart(context, url)
    }

    private fun openMiniAppTarget(data: NavigationData, context: Context, authCode: DirectLoginAuthCode?) {
        // A path without a scheme, such as "pages/home&lang=en", is parsed as a bare query string;
        // a full URI uses its query parameters.
        val uri = Uri.parse(data.miniappPath)
        if (uri.scheme == null) {
            launchMiniAppFromQuery(context, data.miniappId, data.miniappPath, authCode)
        } else {
            launchMiniAppFromUri(context, data.miniappId, uri, authCode)
        }
    }

    /**
     * For example, "pages/home&lang=en" gives page "pages/home" and extra data {lang: en}. Any
     * token without "=" becomes "page", and the last one wins. With "a=b=c", key a gets b.
     */
    private fun launchMiniAppFromQuery(context: Context, miniAppId: String, path: String, authCode: DirectLoginAuthCode?) {
        val params = path.split("&")
            .filter { it.isNotEmpty() }
            .associate {
                val part = it.split("=")
                if (part.size == 1) "page" to part[0] else part[0] to part[1]
            }
            .toMutableMap()

        val pageUrl = params.remove("page")
        val config = MiniAppOpenConfiguration()
        val extraData = JSONObject(params as Map<*, *>)
        // Auth-code parameters are added after the path parameters, so they overwrite any equal
        // keys.
        authCode?.queryParameters?.forEach { (k, v) -> extraData.put(k, v) }
        config.extraData = extraData
        if (!pageUrl.isNullOrEmpty()) config.path = pageUrl
        MiniAppLauncher.openMiniAppWithConfiguration(context, miniAppId, config)
    }

    private fun launchMiniAppFromUri(context: Context, miniAppId: String, uri: Uri, authCode: DirectLoginAuthCode?) {
        val pageUrl = uri.getQueryParameter("page") ?: ""
        val config = MiniAppOpenConfiguration()
        val extraData = JSONObject()
        // The query parameters are copied first and the auth parameters second. Then miniappId and
        // page are dropped, even when they came from the auth code.
        uri.queryParameterNames.forEach { extraData.put(it, uri.getQueryParameter(it)) }
        authCode?.queryParameters?.forEach { (k, v) -> extraData.put(k, v) }
        extraData.remove("miniappId")
        extraData.remove("page")
        config.extraData = extraData
        if (pageUrl.isNotEmpty()) config.path = pageUrl
        MiniAppLauncher.openMiniAppWithConfiguration(context, miniAppId, config)
    }

    /**
     * The dialog covers only the request, and a null result still lets routing go on without auth
     * parameters.
     */
    private suspend fun fetchAuthCode(context: Context, clientId: String?, redirectUri: String?, isPkce: Boolean): DirectLoginAuthCode? {
        showLoadingDialog(context)
        val authCode = DirectLoginAuthCodeRequest.Factory.fetch(clientId, redirectUri, isPkce)
        dismissLoadingDialog()
        return authCode
    }

    private suspend fun showLoadingDialog(context: Context) {
        withContext(Dispatchers.Main) { loadingDialog.showDialog(context) }
    }

    private suspend fun dismissLoadingDialog() {
        // After dismissing, the coroutine waits 150 ms on the main dispatcher before routing
        // continues.
        withContext(Dispatchers.Main) { loadingDialog.dismissDialog(); delay(150L) }
    }
}
