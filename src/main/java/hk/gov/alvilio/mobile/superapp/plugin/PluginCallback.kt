/*
 * Wraps either a uni or a WindVane callback and sends a JSONObject result to the one it was built
 * with. The constructor fixes mUniType, so exactly one callback field is set. On the uni side the
 * outcome is written into the JSON as a "ret" field and the object is sent as a string; WindVane
 * gets the JSON inside a WVResult.
 */
package hk.gov.alvilio.mobile.superapp.plugin

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import io.dcloud.feature.unimp.DCUniMPJSCallback
import org.json.JSONObject

/**
 * [PluginCallback]
 *
 * in uni & native, uni has different callback with native,
 * present by [DCUniMPJSCallback] & [WVCallBackContext]
 *
 */
class PluginCallback {
    private val mUniType: Boolean
    private var mUniCallback: DCUniMPJSCallback? = null
    private var mWVCallback: WVCallBackContext? = null

    constructor(callback: DCUniMPJSCallback) {
        this.mUniCallback = callback
        this.mUniType = true
    }

    constructor(callback: WVCallBackContext) {
        this.mWVCallback = callback
        this.mUniType = false
    }

    fun error(ret: JSONObject) {
        if (mUniType) {
            // This changes the caller's object, and any "ret" key it already holds is overwritten.
            ret.put("ret", "failure")
            mUniCallback?.invoke(ret.toString())
        } else {
            mWVCallback?.error(WVResult().also { it.setData(ret) })
        }
    }

    fun success(ret: JSONObject) {
        if (mUniType) {
            ret.put("ret", "success")
            mUniCallback?.invoke(ret.toString())
        } else {
            mWVCallback?.success(WVResult().also { it.setData(ret) })
        }
    }
}
