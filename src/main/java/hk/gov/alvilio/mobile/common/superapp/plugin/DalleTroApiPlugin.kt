/*
 * Routes actions from the web page to the sign and API helpers and turns each helper's result into
 * one reply on the plugin callback. execute picks a helper by action name and gives it an
 * AuthCallback that calls answer, so the reply comes when the helper reports, not when execute
 * returns. answer sends a retrofit Response as code and body, a true as a done message and
 * anything else as a failed message.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin

import android.util.Log
import app.dalletro.ApiRequestHelper
import app.dalletro.DalleTroHelper
import callback.AuthCallback
import hk.gov.alvilio.mobile.superapp.plugin.PluginAdapter
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * JS-bridge plugin for the DalleTro digital-ID app: signing requests, handing a signing ticket to
 * the DalleTro app, business info and API calls with the user's token. An HTTP answer comes back
 * as {"code", "body"}: success for a 2xx code, error otherwise; a failed call as an error with
 * "msg".
 */
class DalleTroApiPlugin : PluginAdapter() {

    /**
     * Each name here needs a branch in execute's when; a name missing there makes execute return
     * false.
     */
    override fun actions(): Collection<String> {
        return listOf(
            "v2_formFilling",
            "v2_pdfSign",
            "v2_hashSign",
            "reAuth",
            "launchAuthApp",
            "getBusinessInfo",
            "callApi",
            "getWithToken",
            "loginWithPassword",
        )
    }

    override fun execute(
        data: PluginAdapter.Data,
        action: String,
        params: JSONObject?,
        callback: PluginCallback
    ): Boolean {
        // Null params become an empty object, so the helpers always get an object to read.
        val json = params ?: JSONObject()
        // One callback per call; it carries the action name so answer can label its log line and
        // messages.
        val onResult = AuthCallback { result -> answer(callback, action, result) }
        try {
            when (action) {
                "v2_formFilling", "v2_pdfSign", "v2_hashSign", "reAuth" ->
                    DalleTroHelper.executeSignRequest(action, json, onResult)
                "launchAuthApp" -> DalleTroHelper.launchAuthApp(json, onResult)
                "getBusinessInfo" -> DalleTroHelper.getBusinessInfo(json, onResult)
                "callApi" -> ApiRequestHelper.callApi(json, onResult)
                "getWithToken" -> ApiRequestHelper.getWithToken(json, onResult)
                "loginWithPassword" -> ApiRequestHelper.loginWithPassword(json, onResult)
                else -> return false
            }
        } catch (e: JSONException) {
            // Only a JSONException thrown while the call starts lands here; execute still returns
            // true, since the action was known.
            callback.error(JSONObject().put("msg", "params error: ${e.message}"))
        }
        return true
    }

    private fun answer(callback: PluginCallback, action: String, result: Any?) {
        when (result) {
            is Response<*> -> {
                // The success body is used when it is a ResponseBody, else the error body;
                // string() consumes the stream, so it is read once here, and a missing body
                // becomes "".
                val body = (result.body() as? ResponseBody ?: result.errorBody())?.string()
                Log.i(TAG, "$action: ${result.code()}")
                // E.g. a 404 whose error body is "x" gives {"code":404,"body":"x"} through
                // callback.error.
                val ret = JSONObject().put("code", result.code()).put("body", body ?: "")
                if (result.isSuccessful) callback.success(ret) else callback.error(ret)
            }
            // Only the Boolean true matches here; false, null or any other object falls to the
            // failed message.
            true -> callback.success(JSONObject().put("msg", "$action done"))
            else -> callback.error(JSONObject().put("msg", "$action failed"))
        }
    }

    companion object {
        private const val TAG = "dalleTroApiPlugin"
    }
}
