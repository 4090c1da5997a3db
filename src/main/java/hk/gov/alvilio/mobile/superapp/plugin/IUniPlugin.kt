package hk.gov.alvilio.mobile.superapp.plugin

import io.dcloud.feature.unimp.DCUniMPJSCallback

/**
 * [IUniPlugin] - uni plugin interface
 *
 * @func execute,
 * uni plugin can implement by this method
 *
 */
interface IUniPlugin {
    /**
     * params may be a JSON string or a JSONObject; PluginAdapter accepts both.
     */
    fun execute(appId: String, action: String, params: Any, callback: DCUniMPJSCallback)
}
