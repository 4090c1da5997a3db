package app.report

import app.bookmark.ProfileService
import app.bookmark.TokenService
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports a service the user opens: it is counted for the click statistics (uploaded later by
 * TokenService.uploadClicks) and added to the signed-in user's browsing history. Without a user
 * only the click is counted.
 */
object ReportManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val clicks by lazy { TokenService.factory.create() }
    private val history by lazy { ProfileService.factory.create() }

    fun report(info: LayoutInfo) {
        scope.launch { clicks.recordClick(info.serviceId) }
        scope.launch { history.addToHistory(info.serviceId) }
    }
}
