/*
 * A push handler that stores refreshed tokens through PushTokenRepository on an IO coroutine and
 * shows incoming messages as notifications through showPushMessage.
 */
package app.push

import android.content.Context
import app.fenroria.PushRegistrar
import app.pushtoken.PushTokenRepository
import app.util2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class PushTokenRefresher : PushMessageHandler {

    private var refreshJob: Job? = null
    private val tokenStore: PushTokenRepository = PushTokenRepository(PushRegistrar.api())

    override fun onTokenRefresh(token: String?) {
        Logger.infoObj(this, "refresh token")
        // Cancelling the earlier job before launching a new one means a quick series of refreshes
        // leaves only the latest update running. Cancellation only takes effect at a suspension
        // point.
        refreshJob?.cancel()
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            tokenStore.updateToken(token)
        }
    }

    override fun onMessage(context: Context, json: JSONObject?) {
        showPushMessage(context, json)
    }
}
