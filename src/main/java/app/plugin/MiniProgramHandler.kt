/*
 * Starts and stops a mini program on behalf of the plugin layer, and answers every start and stop
 * with an empty JSON success.
 */
package app.plugin

import android.content.Intent
import app.foreground.AppContext
import hk.gov.alvilio.mobile.common.superapp.loading.ui.LoadingDismissRegistry
import hk.gov.alvilio.mobile.common.superapp.loading.ui.LoadingPluginActivity
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject

class MiniProgramHandler(val appID: String?) : PluginListener {
    override fun stop(callback: PluginCallback) {
        LoadingDismissRegistry.notifyDismissed()
        callback.success(JSONObject())
    }

    override fun start(callback: PluginCallback) {
        // The intent names LoadingPluginActivity in this app's own package, and the SDK receives
        // it with appID, which may be null.
        val intent = Intent().setClassName(
            AppContext.get().packageName,
            LoadingPluginActivity::class.java.name
        )
        DCUniMPSDK.getInstance().startActivityForUniMPTask(appID, intent)
        callback.success(JSONObject())
    }
}
