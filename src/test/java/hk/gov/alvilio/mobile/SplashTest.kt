/*
 * Robolectric tests of the older app's launch: the splash screen, its push registration and key
 * messages, the tutorial pager, and the usage-log upload. Before each test, the content-update
 * route answers with empty lists, so there is no content pack to fetch. startedUntil drains the
 * splash's started intents until one targets the wanted class, and lastScreens reads only the
 * trailing class names, so a restart left over from an earlier test does not upset the checks.
 * Some tests replace a backend route partway through, to capture a request the app makes: the
 * key-messages query and the usage-log form.
 */
package hk.gov.alvilio.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import backend.MessagesRoutes
import com.viewpagerindicator.CirclePageIndicator
import hk.gov.alvilio.mobile.common.ContentRetriever
import hk.gov.alvilio.mobile.common.FMA
import hk.gov.alvilio.mobile.common.IOUtil
import hk.gov.alvilio.mobile.common.LegacyTest
import hk.gov.alvilio.mobile.common.UsageLogUtil
import hk.gov.alvilio.mobile.push.PushDetailActivity
import hk.gov.alvilio.mobile.push.PushMainController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older app's start: the splash, then home, with the tutorial on a first launch. */
@RunWith(RobolectricTestRunner::class)
class SplashTest : LegacyTest() {

    /** A content server with nothing newer than the bundled content. */
    @Before
    fun noContentUpdate() {
        // Both lists are empty, so the check finds no app version to act on and no content pack to
        // download.
        backend.route("GET /android/contentUpdateList.json") {
            BackendServer.json(it, 200, """{"blockAppVer":[],"contentPacks":[]}""")
        }
    }

    /**
     * The screens [splash] has started, in their order, once the last of them is [last]; the tests read
     * the last ones, since an earlier test's update check may still restart its splash.
     */
    private fun startedUntil(splash: Activity, last: Class<*>): List<Intent> {
        // Grows across polls: each round appends every intent queued since the previous round.
        val started = mutableListOf<Intent>()
        await {
            // generateSequence stops at the first null, so this drains every pending intent. Each
            // drained batch is reversed before it is appended, so started reads in the order the
            // screens were started.
            started += generateSequence { shadowOf(splash).nextStartedActivity }.toList().asReversed()
            // Stays null, and the wait goes on, until some drained intent targets last. Batches
            // drained in earlier rounds stay in started.
            started.takeIf { it.any { intent -> intent.component!!.className == last.name } }
        }
        return started
    }

    /**
     * Gives the class names of the final n intents. For example, if the started screens are Home,
     * Home, Tutorial, then lastScreens(2) gives Home and Tutorial and ignores the earlier Home.
     */
    private fun List<Intent>.lastScreens(n: Int) = takeLast(n).map { it.component!!.className }

    @Test
    fun theSplashRegistersForKeyMessagesGoesHomeAndOpensTheTutorialOnAFirstLaunchOnly() {
        val first = startedUntil(open("splash"), TutorialActivity::class.java)
        assertEquals(listOf(HomeActivity::class.java.name, TutorialActivity::class.java.name), first.lastScreens(2))
        // the push server knows the device, and the key messages are asked for with its id
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The device id is read from preferences. takeIf keeps the wait going until registration
        // has stored a non-empty id.
        val device = await { PushMainController.loadMNSDeviceIdFromPref(context).takeIf { it.isNotEmpty() } }
        // The backend's record for that same device id is looked up, and its type field is
        // checked.
        assertEquals("f", MessagesRoutes.mnsDevices.getValue(device)["type"].asString)
        var asked: String? = null
        // Replaces the messages route to capture the request's query string. asked stays null
        // until the key-messages screen makes its request.
        backend.route("GET /api/messages/") { asked = it.requestURI.query; BackendServer.json(it, 200, "[]") }
        open("keyMessages")
        assertEquals("device=$device", await { asked })
        // The tutorial from the first launch is built from its intent and skipped before the
        // second launch.
        start(first.last()).findViewById<View>(R.id.tutorial_skip).performClick()

        // a later launch, from a key message's notification: home, then the message on top
        val later = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra(SplashActivity.INTENT_EXTRA_MSG_ID, "m1")).setup().get()
        assertEquals(listOf(HomeActivity::class.java.name, PushDetailActivity::class.java.name), startedUntil(later, PushDetailActivity::class.java).lastScreens(2))
    }

    @Test
    fun theTutorialShowsItsPagesInTheChosenLanguageAndSkipCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The locale preference is written before FMA.content is rebuilt and before the tutorial
        // opens, so that both read zh_CN.
        IOUtil.writePreference(context, "locale", "zh_CN")
        // A fresh ContentRetriever is built after the new locale preference is written.
        FMA.content = ContentRetriever(context)
        val tutorial = open("tutorial") as FragmentActivity
        val pager = tutorial.findViewById<ViewPager>(R.id.pager)
        val pages = listOf(R.drawable.tutorial_00_sc, R.drawable.tutorial_01_sc, R.drawable.tutorial_02_sc, R.drawable.tutorial_03_sc)
        for ((i, image) in pages.withIndex()) {
            assertEquals(i, tutorial.findViewById<CirclePageIndicator>(R.id.pagerIndicator).currentPage)
            // The fragment manager can hold several pages at once, so the page whose pageNumber
            // equals the pager's current item is picked. single fails if no page matches or if two
            // do.
            val page = tutorial.supportFragmentManager.fragments.map { it as TutorialViewPagerFragment }.single { it.pageNumber == pager.currentItem }
            val view = page.requireView().findViewById<ImageView>(R.id.tutorial_viewpager_imageView)
            // createdFromResId links the shown drawable to its resource, so each page is checked
            // against its simplified-Chinese image, in order.
            assertEquals(image, shadowOf(view.drawable).createdFromResId)
            // Tapping the image moves to the next page, which the next round checks through the
            // indicator. The fourth page, index 3, is not tapped.
            if (i < 3) view.performClick()
        }
        val skip = tutorial.findViewById<TextView>(R.id.tutorial_skip)
        // The skip label follows the zh_CN locale written above.
        assertEquals("跳过", skip.text.toString())
        skip.performClick()
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun aHitCountedWhileTheUsageLogUploadsIsKeptForTheNextUpload() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var sent: String? = null
        // The handler reads the form, then counts another launch while the upload is still open,
        // and only after that answers with success.
        backend.route("POST /android/usageLog") {
            val form = BackendServer.body(it)
            UsageLogUtil.addLog(context, "launch") // a hit while the upload is under way
            sent = form
            BackendServer.send(it, 200, "application/json", "{result:ok}")
        }
        Robolectric.buildActivity(SplashActivity::class.java).create()
        assertTrue(await { sent }.contains("launch=1"))
        // Trace: the splash counts one launch, and launch=1 is sent. The hit made during the
        // upload raises the file to {"launch":2}. Once the success is applied, {"launch":1} is
        // expected to remain. takeIf skips reads of the in-between value.
        val left = await { IOUtil.readInternalStorage(context, "usage_log.txt").takeIf { it != """{"launch":2}""" } }
        assertEquals("""{"launch":1}""", left)
    }
}
