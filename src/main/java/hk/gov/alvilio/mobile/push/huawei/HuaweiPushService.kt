/*
 * Receives Huawei push callbacks and forwards data payloads and token refreshes to the message
 * handler held by the shared PushService dispatcher. Notification bodies and send results are only
 * logged. When the dispatcher has no handler, payloads and tokens are dropped silently.
 */
package hk.gov.alvilio.mobile.push.huawei

import android.util.Log
import app.push.PushDispatcher
import app.push.PushService
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.huawei.hms.push.SendException
import org.json.JSONObject

class HuaweiPushService : HmsMessageService() {
    private val handler: PushDispatcher

    companion object {
        val TAG = HuaweiPushService::class.simpleName
    }

    init {
        // The dispatcher reference is read once per service instance, but messageHandler() is
        // queried again on every callback.
        this.handler = PushService.dispatcher
    }


    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        Log.d(TAG, "Message from: ${message?.from}")

        if (message != null) {
            val notification = message.notification
            if (notification != null) {
                Log.d(TAG, "Notification body: ${notification.body}")
            }
        }

        // An empty payload is skipped, so only non-empty data reaches the handler.
        message?.data?.let { data ->
            if (data.isNotEmpty()) {
                Log.d(TAG, "Message payload: ${message.data}")
                // JSON conversion and the handler's onMessage both sit inside this try, so a
                // malformed payload or a handler exception is logged and swallowed.
                try {
                    handler.messageHandler()?.let { messageHandler ->
                        val json = JSONObject(data)
                        Log.d(TAG, "Message payload json: $json")
                        messageHandler.onMessage(this, json)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Message data parse to json failed", e)
                }
            }
        }
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        Log.i(
            TAG,
            "onSendError called, message id:" + msgId + ", ErrCode:" + (exception as? SendException)?.errorCode
                    + ", description:" + exception?.message
        )
    }


    override fun onMessageSent(msgId: String?) {
        Log.i(TAG, "onMessageSent called, Message id:$msgId")
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null token is passed through to the handler unchanged.
        handler.messageHandler()?.onTokenRefresh(token)
    }

}
