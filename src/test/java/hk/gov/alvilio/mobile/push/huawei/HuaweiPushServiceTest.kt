/*
 * Tests that a data message handed to HuaweiPushService posts a notification, and that tapping it
 * moves MainActivity's main pager (R.id.vp) and the message tab's inner pager as the message's
 * custom field says. deliver grants the notification permission, calls onMessageReceived with a
 * JSON payload, and reads the posted notification back by the message id. A tap is simulated by
 * giving the PendingIntent's saved intent to MainActivity, either as a new intent to the running
 * activity or as the launch intent of a fresh one.
 */
package hk.gov.alvilio.mobile.push.huawei

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.huawei.hms.push.RemoteMessage
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A push message delivered to the HMS service: its notification opens the page its `custom` names. */
@RunWith(RobolectricTestRunner::class)
class HuaweiPushServiceTest : AppTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
    private val pager get() = main.get().findViewById<ViewPager2>(R.id.vp)
    /**
     * "f1" is the tag that ViewPager2's FragmentStateAdapter gives the fragment whose item id is
     * 1. requireView throws if that fragment has not created its view yet, so this getter is only
     * read after the pager has moved.
     */
    private val messageTabs get() = main.get().supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        .findViewById<ViewPager2>(R.id.view_pager)

    /** Delivers a data message as HMS does and gives the notification it posts. */
    private fun deliver(id: Int, custom: String): Notification {
        // Granted before each delivery so that posting is allowed on API levels that require
        // POST_NOTIFICATIONS.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(HuaweiPushService::class.java)
            .onMessageReceived(RemoteMessage("hms", """{"id":"$id","subject":"Message $id","custom":"$custom"}""", null))
        // The lookup uses the id from the payload, so the service has to post the notification
        // under that same id for this to return it.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
    }

    @Test
    fun aDeliveredMessagePostsANotificationThatOpensItsPage() {
        main.setup()
        await { pager.takeIf { it.currentItem == 0 } }
        val notification = deliver(7, "1")
        assertEquals("Message 7", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // Simulates a tap while the app is running: the tap intent arrives through onNewIntent,
        // and with custom "1" both pagers must end on item 1.
        main.newIntent(shadowOf(notification.contentIntent).savedIntent)
        await { pager.takeIf { it.currentItem == 1 } }
        await { messageTabs.takeIf { it.currentItem == 1 } }
    }

    @Test
    fun customPicksThePageAlsoWhenTheTapStartsTheAppAndAnEmptyOneKeepsIt() {
        // the app not running: the tapped notification starts the main screen
        val cold = Robolectric.buildActivity(MainActivity::class.java, shadowOf(deliver(8, "0").contentIntent).savedIntent).setup()
        await { cold.get().findViewById<ViewPager2>(R.id.vp).takeIf { it.currentItem == 1 } }
        main.setup()
        main.get().findViewById<View>(R.id.message_tab).performClick()
        await { pager.takeIf { it.currentItem == 1 } }
        // An empty custom is delivered to a main screen already on the message tab.
        main.newIntent(shadowOf(deliver(9, "").contentIntent).savedIntent)
        // There is no change to wait for, so the looper runs for a fixed 300 ms before checking
        // that the pager stayed on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, pager.currentItem)
        // With custom "2" the main pager must end on item 0.
        main.newIntent(shadowOf(deliver(10, "2").contentIntent).savedIntent)
        await { pager.takeIf { it.currentItem == 0 } }
    }
}
