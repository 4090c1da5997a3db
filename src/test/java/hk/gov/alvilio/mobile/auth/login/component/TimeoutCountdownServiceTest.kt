/*
 * Robolectric tests of the two time limits on a signed-in session. The first test signs in, sends
 * the main screen to the background and runs TimeoutCountdownService through 30 seconds of
 * main-looper time. It then expects the service to have stopped itself, MainActivity to be
 * restarted with a cleared task, local auth to be gone and the backend to refuse the old token.
 * Confirming the signed-out alert is then expected to clear the stored user. The second test
 * checks the delay of the queued LogoutRemindWorker and the minutes-left notice that the main
 * screen shows.
 */
package hk.gov.alvilio.mobile.auth.login.component

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth.AuthStateManager
import app.foreground.ForegroundTracker
import app.session.ApiRepository
import androidx.work.WorkInfo
import androidx.work.WorkManager
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.datasource.LogoutRemindWorker
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.main.LogoutNoticeDialog
import hk.gov.alvilio.mobile.auth.sessionStatus
import hk.gov.alvilio.mobile.auth.signIn
import hk.gov.alvilio.mobile.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeoutCountdownServiceTest : AppTest() {
    @Test
    fun leavingTheAppSignsOutWhenTheCountdownEnds() {
        val main = signIn()
        val app = main.get().application
        // Saved before the countdown, so sessionStatus can later ask the backend about this same
        // token.
        val accessToken = AuthStateManager.getInstance(app).current.accessToken!!
        ForegroundTracker.startedCount = 1 // the sign-in's earlier screens are gone: the main screen is the app's one
        main.pause().stop() // the user leaves the app
        // Stopping the main screen starts the countdown service, and this is the intent that
        // started it.
        val start = shadowOf(app).nextStartedService
        assertEquals(TimeoutCountdownService::class.java.name, start.component!!.className)

        // startCommand(0, 1) passes no flags and a start id of 1.
        val service = Robolectric.buildService(TimeoutCountdownService::class.java, start).create().startCommand(0, 1)
        // Runs every main-looper task due within the next 30 seconds, and that window has to
        // include the countdown's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no screen from the old session is left under it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(AuthStateManager.getInstance(app).current.isAuthorized)
        // sessionStatus answers 200 while the token's session lasts. The wait ends only when it
        // answers 401.
        await { (sessionStatus(accessToken) == 401).takeIf { it } } // the OIDC logout reached the sign-in service

        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } } // under the promotion pop-up
        assertEquals(again.getString(R.string.dsl_alert_signed_out), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the alert clears the stored user. The wait ends when hasUser turns false.
        await { runBlocking { ApiRepository.instance.hasUser() }.takeIf { !it } }
    }

    /**
     * The 60-minute app session's reminder is queued 15 minutes before its end; when it runs, the
     * main screen tells the minutes left (here about 59: the device's wall clock has not moved).
     */
    @Test
    fun reminderIsQueuedBeforeTheSessionEnds() {
        val main = signIn().get()
        // There must be exactly one enqueued reminder under the worker's class-name tag: single
        // fails if there are none or more than one.
        val reminder = WorkManager.getInstance(main).getWorkInfosByTag(LogoutRemindWorker::class.java.name).get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // 60 minutes minus 15 gives 45. The window reaches down to 44 to allow for the time spent
        // between scheduling and this check.
        assertTrue(reminder.initialDelayMillis in Duration.ofMinutes(44).toMillis()..Duration.ofMinutes(45).toMillis())

        runBlocking { UserDataSource.publishExpiryMinutes() } // what the reminder does when it runs (Robolectric runs no delayed work)
        val notice = await { (main.supportFragmentManager.findFragmentByTag(LogoutNoticeDialog.TAG) as LogoutNoticeDialog?)?.dialog as AlertDialog? }
        // The minutes left are worked out the same way here, but later than the notice did it. If
        // a minute boundary passed in between, the notice shows left + 1, and that value is also
        // accepted.
        val left = runBlocking { UserDataSource.calcExpiryMinutes(UserDataSource.currentUser()!!) }
        val message = notice.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message in listOf(left, left + 1).map { main.getString(R.string.app_notice_for_time_to_logout, it) })
    }
}
