package app.push

import android.content.Context
import org.json.JSONObject

/**
 * Receives what the push platform's service gets: new tokens and message payloads.
 */
interface PushMessageHandler {
    fun onTokenRefresh(token: String?)

    fun onMessage(context: Context, json: JSONObject?)
}
