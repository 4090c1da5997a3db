/*
 * Starts mini apps through SuperApp in three ways: opening, preloading and previewing. Opening and
 * previewing attach the current language, font size and display settings as JSON extra data. They
 * then pass three callbacks that drive one shared loading dialog: it is shown at start, dismissed
 * on success, and dismissed with a toast on failure. Preloading shows no dialog and only logs its
 * outcome. The object holds a single dialog controller, so overlapping open or preview calls show
 * and dismiss the same dialog.
 */
package app.miniapp

import android.content.Context
import android.widget.Toast
import app.directlogin.AppSettings
import app.util2.Logger
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration
import dialogs.DialogController
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.superapp.SuperApp
import org.json.JSONObject

/**
 * Helper for opening, preloading and previewing mini apps.
 */
object MiniAppLauncher {

    /**
     * One dialog controller serves both the open and the preview flows, so the first success or
     * failure callback to arrive dismisses it for every request in flight.
     */
    private val loadingOverlay = DialogController()

    // ─── Open / Launch ──────────────────────────────────────────────

    /**
     * Builds the mini app open configuration with current app settings (language, font size, display mode).
     */
    fun buildOpenConfiguration(): MiniAppOpenConfiguration {
        // A new configuration and JSON object are built on each call, so settings are read at call
        // time and callers never share extra data.
        val configuration = MiniAppOpenConfiguration()
        val extraData = JSONObject()
        extraData.put("languge", AppSettings.language())
        extraData.put("fontsize", AppSettings.fontSize())
        extraData.put("display", AppSettings.display())
        configuration.extraData = extraData
        return configuration
    }

    /**
     * Opens the default mini app with the given context.
     */
    fun openDefaultMiniApp(context: Context) {
        openMiniApp(context, "YOUR_MINI_APP_ID")
    }

    /**
     * Opens a mini app by ID with the given context.
     */
    fun openMiniApp(context: Context, appId: String) {
        // The configuration is built here rather than cached, so a change to language or font size
        // applies to the next open.
        openMiniAppWithConfiguration(context, appId, buildOpenConfiguration())
    }

    /**
     * Opens a mini app by ID with an explicit configuration and the given context.
     */
    fun openMiniAppWithConfiguration(context: Context, appId: String, configuration: MiniAppOpenConfiguration) {
        // The callbacks fill three roles: start shows the dialog, success hides it, and failure
        // hides it and shows a toast. Inside the lambdas, appId is the id passed back by SuperApp,
        // not this method's argument.
        SuperApp.openMiniApp(
            context,
            appId,
            configuration,
            { showLoadingOverlay(context) },
            { appId -> hideLoadingOverlay(appId) },
            { appId, errorCode -> showOpenError(context, appId, errorCode) }
        )
    }

    private fun showLoadingOverlay(context: Context) {
        loadingOverlay.showDialog(context, false)
    }

    private fun hideLoadingOverlay(id: String?) {
        loadingOverlay.dismissDialog()
    }

    private fun showOpenError(context: Context, appId: String?, errorCode: Int) {
        loadingOverlay.dismissDialog()
        // Codes 1 to 17 each select a specific message. For example, code 2 yields the network
        // error text, while 0, a negative code or 18 fall through to the generic open-failed text.
        val messageRes = when (errorCode) {
            1 -> R.string.miniapp_error_app_id_empty
            2 -> R.string.miniapp_error_network_error
            3 -> R.string.miniapp_error_network_response_format_error
            4 -> R.string.miniapp_error_network_response_empty
            5 -> R.string.miniapp_error_network_response_success_false
            6 -> R.string.miniapp_error_mini_app_no_update
            7 -> R.string.miniapp_error_url_version_empty
            8 -> R.string.miniapp_error_mini_app_download_error
            9 -> R.string.miniapp_error_mini_app_unzip_error
            10 -> R.string.miniapp_error_mini_app_cache_error
            11 -> R.string.miniapp_error_mini_app_taken_off
            12 -> R.string.miniapp_error_mini_app_not_inited
            13 -> R.string.miniapp_error_params_error
            14 -> R.string.miniapp_error_mini_app_type_not_support
            15 -> R.string.miniapp_error_windvane_not_used
            16 -> R.string.miniapp_error_uniapp_not_used
            17 -> R.string.miniapp_error_open_uniapp_failed
            else -> R.string.miniapp_open_failed
        }
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    // ─── Preload ────────────────────────────────────────────────────

    /**
     * Preloads a mini app by ID with the given context.
     */
    fun preloadMiniApp(context: Context, appId: String) {
        // Preload passes no start callback and touches no dialog. Success and failure are only
        // written to the debug log under the tag SuperApp.
        SuperApp.preloadMiniApp(
            context,
            appId,
            { id -> logPreloadSuccess(id) },
            { id, errorCode -> logPreloadFailure(id, errorCode) }
        )
    }

    private fun logPreloadSuccess(id: String?) {
        Logger.debug("SuperApp", "preload miniapp $id succeed")
    }

    private fun logPreloadFailure(id: String?, errorCode: Int) {
        Logger.debug("SuperApp", "preload miniapp $id failed: $errorCode")
    }

    // ─── Preview ────────────────────────────────────────────────────

    /**
     * Previews a mini app with default configuration and the given context.
     */
    fun previewMiniApp(context: Context, appId: String, publishId: String) {
        previewMiniAppWithConfiguration(context, appId, publishId, buildOpenConfiguration())
    }

    /**
     * Previews a mini app with an explicit configuration and the given context.
     */
    fun previewMiniAppWithConfiguration(context: Context, appId: String, publishId: String, configuration: MiniAppOpenConfiguration) {
        SuperApp.previewMiniApp(
            context,
            appId,
            publishId,
            configuration,
            { showPreviewLoadingOverlay(context) },
            { appId -> hidePreviewLoadingOverlay(appId) },
            { appId, errorCode -> showPreviewError(context, appId, errorCode) }
        )
    }

    private fun showPreviewLoadingOverlay(context: Context) {
        loadingOverlay.showDialog(context, false)
    }

    private fun hidePreviewLoadingOverlay(id: String?) {
        loadingOverlay.dismissDialog()
    }

    /**
     * Unlike the open flow, this ignores the error code, and every preview failure shows the same
     * generic text.
     */
    private fun showPreviewError(context: Context, appId: String?, errorCode: Int) {
        loadingOverlay.dismissDialog()
        Toast.makeText(context, context.getString(R.string.miniapp_open_failed), Toast.LENGTH_SHORT).show()
    }
}
