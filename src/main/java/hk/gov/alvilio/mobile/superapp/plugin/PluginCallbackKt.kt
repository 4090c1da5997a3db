/*
 * Suspending helpers that report a result through a PluginCallback on a given coroutine context,
 * Main by default, so a plugin working on a background dispatcher can answer from there. The
 * String overloads wrap the text as {"msg": msg} and pass it to the JSONObject overloads.
 */
@file:JvmName("PluginCallbackKt")

package hk.gov.alvilio.mobile.superapp.plugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

suspend fun PluginCallback.suspendInvokeFailure(
    ret: JSONObject,
    context: CoroutineContext = Dispatchers.Main
) {
    // withContext suspends until the callback returns, then resumes on the caller's context.
    withContext(context) {
        error(ret)
    }
}

suspend fun PluginCallback.suspendInvokeSuccess(
    ret: JSONObject,
    context: CoroutineContext = Dispatchers.Main
) {
    withContext(context) {
        success(ret)
    }
}

suspend fun PluginCallback.suspendInvokeFailure(
    msg: String,
    context: CoroutineContext = Dispatchers.Main
) {
    val ret = JSONObject()
    ret.put("msg", msg)
    suspendInvokeFailure(ret, context)
}

suspend fun PluginCallback.suspendInvokeSuccess(
    msg: String,
    context: CoroutineContext = Dispatchers.Main
) {
    val ret = JSONObject()
    ret.put("msg", msg)
    suspendInvokeSuccess(ret, context)
}
