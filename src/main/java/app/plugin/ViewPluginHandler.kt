/*
 * Shows and hides a plugin view through a helper created once per handler, and reports an empty
 * JSON success after each start or stop.
 */
package app.plugin

import android.content.Context
import android.view.View
import app.pluginview.PluginViewHelper
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import org.json.JSONObject

class ViewPluginHandler(context: Context, view: View?) : PluginListener {
    private val pluginView = PluginViewHelper(context, view, null)

    override fun stop(callback: PluginCallback) {
        if (pluginView.isVisible()) {
            pluginView.hide()
        }
        callback.success(JSONObject())
    }

    override fun start(callback: PluginCallback) {
        // If the view is already visible, it is hidden before show is called again.
        if (pluginView.isVisible()) {
            pluginView.hide()
        }
        pluginView.show()
        callback.success(JSONObject())
    }
}
