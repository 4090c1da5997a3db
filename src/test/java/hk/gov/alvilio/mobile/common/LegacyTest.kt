package hk.gov.alvilio.mobile.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import backend.LegacyRoutes
import backend.MessagesRoutes
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.SplashActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Base of the older screens' tests. Each test is a new process that has passed the splash: the bundled
 * files are copied into this test's storage and FMA's content is read from them, as the splash does, and
 * the older screens' static state is as a new process has it.
 */
abstract class LegacyTest : AppTest() {

    @Before
    fun newProcess() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContentUpdater.initInternalStorageContent(context)
        FMA.content = ContentRetriever(context)
        FMA.exitCode = false
        SplashActivity.splashStatus = SplashActivity.SplashStatus.TIMING
    }

    /** Puts back the content and push servers' routes that a test changed. */
    @After
    fun restoreRoutes() {
        LegacyRoutes.register(backend)
        MessagesRoutes.register(backend)
    }

    /** The screen that the Navigator opens for the key, started as the Navigator starts it. */
    fun open(key: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.toPage(host, key)
        return next(host)
    }

    /** Starts the screen that [from] started last. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    /** Taps the list's row, as a finger on the laid-out row does. */
    fun tapRow(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
