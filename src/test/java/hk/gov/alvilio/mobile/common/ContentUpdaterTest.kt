/*
 * Runs the splash, started through the Navigator, against the backend's content update list and
 * checks the message box the update check ends with. The check reports by starting the splash
 * again with a MsgBox extra. message() hands that intent to the running splash with newIntent and
 * takes the alert it then shows. The first test uses the default update list and expects a content
 * pack to be installed. The second replaces the list with one that blocks an app version, and
 * LegacyTest restores the routes after each test.
 */
package hk.gov.alvilio.mobile.common

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import backend.BackendServer
import hk.gov.alvilio.mobile.HomeActivity
import hk.gov.alvilio.mobile.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The content update check that the splash starts. */
@RunWith(RobolectricTestRunner::class)
class ContentUpdaterTest : LegacyTest() {

    /** The splash, started as the Navigator starts it. */
    private fun splash(): ActivityController<SplashActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.toPage(host, "splash")
        // Navigator.toPage only records a start request on the host. The splash is built from that
        // recorded intent, as the real start would build it.
        return Robolectric.buildActivity(SplashActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /** The splash started again with a message, delivered to it; the message box it shows. */
    private fun message(splash: ActivityController<SplashActivity>): AlertDialog {
        // Each call to nextStartedActivity takes one intent off the queue. Intents without the
        // MsgBox extra are dropped, and the wait goes on until one carries it.
        val again = await { shadowOf(splash.get()).nextStartedActivity?.takeIf { it.hasExtra("MsgBox") } }
        assertEquals(SplashActivity::class.java.name, again.component!!.className)
        splash.newIntent(again)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun aNewerContentPackIsInstalledAndTheAppRestarts() {
        val splash = splash()
        val dialog = message(splash)
        assertEquals("New content has been installed. The app will restart.", shadowOf(dialog).message.toString())
        assertEquals("248", IOUtil.readInternalStorage(splash.get(), "contentVersion.txt"))
        assertTrue(File(splash.get().filesDir, "www/highlights.html").isFile)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the button queued on the main thread before the
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this drains every activity the splash
        // started and checks that the home screen is among them.
        val started = generateSequence { shadowOf(splash.get()).nextStartedActivity }.map { it.component!!.className }
        assertTrue(HomeActivity::class.java.name in started)
    }

    @Test
    fun aBlockedAppVersionIsToldToUpdate() {
        backend.route("GET /android/contentUpdateList.json") {
            // contentPacks is empty, so the only thing in this list that can lead to a message is
            // the block entry.
            BackendServer.json(it, 200, """{"blockAppVer":["0.9","1.0.0"],"contentPacks":[]}""")
        }
        val splash = splash()
        val dialog = message(splash)
        assertEquals(FMA.content.getWord("$.misc.appNeedsUpdate"), shadowOf(dialog).message.toString())
        assertEquals("1.0.0", IOUtil.readPreference(splash.get(), "blockApp"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.get().isFinishing)
    }
}
