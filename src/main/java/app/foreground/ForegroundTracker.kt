package app.foreground

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.auth.AuthStateManager
import common.StopCountdownEvent
import hk.gov.alvilio.mobile.auth.login.component.TimeoutCountdownService
import org.greenrobot.eventbus.EventBus
import app.bookmark.TokenService
import app.util2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ForegroundTracker : Application.ActivityLifecycleCallbacks {
    var foregrounded = false

    var startedCount = 0
    var createdCount = 0

    private val scope = CoroutineScope(Dispatchers.Main)
    private var uploadJob: Job? = null

    private val store = TokenService.factory.create()

    private fun cancelUpload() {
        uploadJob?.cancel()
    }

    // Runs the click upload each time the app comes to the foreground.
    private fun enterForeground() {
        // Back in the app: the session-timeout countdown started on leaving it stops.
        EventBus.getDefault().post(StopCountdownEvent())
        // Any earlier upload job is cancelled first, so at most one launched job is held in
        // uploadJob at a time.
        cancelUpload()
        uploadJob = scope.launch {
            store.uploadClicks()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The first created activity can start the upload here, before onActivityStarted runs for
        // it. The foregrounded check then stops a second start from that same launch.
        if (createdCount++ == 0) {
            if(!foregrounded) {
                Logger.d(this, "FOREGROUND!!!")
                enterForeground()
            }
        }
        foregrounded = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        // A rotation destroys and recreates the activity, so the app is not treated as exited in
        // that case.
        if (--createdCount == 0 && !activity.isChangingConfigurations) {
            Logger.d(this, "EXIT!!!")
            cancelUpload()
            foregrounded = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            if (!foregrounded) {
                Logger.d(this, "FOREGROUND!!!")
                enterForeground()
            }
        }
        foregrounded = true
    }

    override fun onActivityStopped(activity: Activity) {
        // A finishing activity is left for onActivityDestroyed to handle, so only backgrounding
        // counts as a home exit.
        if (--startedCount == 0 && !activity.isChangingConfigurations && !activity.isFinishing) {
            Logger.d(this, "HOME EXIT!!!")
            // A signed-in session ends unless the app comes back before the countdown runs out.
            if (AuthStateManager.getInstance(activity).current.isAuthorized) activity.startService(Intent(activity, TimeoutCountdownService::class.java))
            cancelUpload()
            foregrounded = false
        }
    }
}
