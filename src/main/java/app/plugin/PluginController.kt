/*
 * Routes plugin start and stop requests to handlers that are kept between calls, one for a view
 * and one for a mini program. A stop that arrives before any matching start fails the callback
 * with an empty JSON object.
 */
package app.plugin

import android.content.Context
import android.view.View
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import org.json.JSONObject

class PluginController {
    private var viewHandler: PluginListener? = null
    private var miniProgramHandler: PluginListener? = null
    private var miniProgramAppID: String? = null

    fun startView(context: Context, view: View?, callback: PluginCallback) {
        // Built once, so later calls reuse it even when they pass a different context or view.
        if (viewHandler == null) {
            viewHandler = ViewPluginHandler(context, view)
        }
        viewHandler!!.start(callback)
    }

    fun startMiniProgram(appID: String?, callback: PluginCallback) {
        // Rebuilt when the app ID changes: starting A then B makes two handlers, while A then A
        // reuses one.
        if (miniProgramHandler == null || appID != miniProgramAppID) {
            miniProgramHandler = MiniProgramHandler(appID)
            miniProgramAppID = appID
        }
        miniProgramHandler!!.start(callback)
    }

    fun stopView(callback: PluginCallback) {
        if (viewHandler != null) {
            viewHandler!!.stop(callback)
        } else {
            callback.error(JSONObject())
        }
    }

    fun stopMiniProgram(callback: PluginCallback) {
        if (miniProgramHandler != null) {
            miniProgramHandler!!.stop(callback)
        } else {
            callback.error(JSONObject())
        }
    }
}
