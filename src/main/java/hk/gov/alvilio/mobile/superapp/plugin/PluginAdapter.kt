/*
 * Routes calls from both a WindVane bridge and a uni mini-program bridge into one abstract execute
 * that subclasses implement. Each entry point turns its params into a JSONObject or null, tags the
 * call with a Data record, and wraps the bridge's callback in a PluginCallback, so a subclass
 * answers both bridges the same way.
 */
package hk.gov.alvilio.mobile.superapp.plugin

import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext
import io.dcloud.feature.unimp.DCUniMPJSCallback
import org.json.JSONObject

/**
 * [PluginAdapter] - convert IUniPlugin to `WVApiPlugin`
 */
abstract class PluginAdapter : WVApiPlugin(), IUniPlugin {

    class Data(val isUni: Boolean, val uniAppId: String?)

    override fun execute(action: String, params: String?, callback: WVCallBackContext): Boolean {
        val data = if (params != null) {
            // A string that is not valid JSON makes the JSONObject constructor throw
            // JSONException, which this method does not catch.
            JSONObject(params)
        } else {
            null
        }
        /**
         * The WindVane path is marked as not uni with no app id, and the subclass's boolean is
         * returned to the bridge.
         */
        return execute(Data(false, null), action, data, PluginCallback(callback))
    }

    override fun execute(appId: String, action: String, params: Any, callback: DCUniMPJSCallback) {
        // Params of any other type, such as a Map, reach the subclass as null.
        val data = if (params is String) {
            JSONObject(params)
        } else if (params is JSONObject) {
            params
        } else {
            null
        }

        // The subclass's boolean result is dropped because the uni interface returns nothing.
        execute(Data(true, appId), action, data, PluginCallback(callback))
    }

    abstract fun execute(
        data: Data,
        action: String,
        params: JSONObject?,
        callback: PluginCallback
    ): Boolean

    abstract fun actions(): Collection<String>
}
