/*
 * Checks what the launcher starts on a first and a later start, the update pop-up chosen by the
 * server's version file, and the tab texts the server supplies. Each test builds activities with
 * Robolectric and follows the intents they record. VersionRepository caches the version file, so
 * updateDialog and the @After method clear that cache by reflection. The @After method also
 * restores the route that serves the file from the core data.
 */
package hk.gov.alvilio.mobile.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.version.VersionRepository
import backend.BackendServer
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.guide.GuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import update.AppUpdateDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    @After
    fun restoreVersionFile() {
        backend.route("GET /json/app_version.json", backend.files("core", "/"))
        forgetVersion()
    }

    @Test
    fun firstStartShowsTheGuideThenTheMainScreen_secondStartGoesStraightToIt() {
        // On a first start, the launcher sends the user to the guide.
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val guideIntent = shadowOf(launcher).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        guide.findViewById<View>(R.id.skip).performClick()
        val mainIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        assertTrue(guide.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.vp)
        // There are four pages: the setting tab selects index 3 and the message tab index 1.
        assertEquals(4, pager.adapter!!.itemCount)
        main.findViewById<View>(R.id.setting_tab).performClick()
        await { pager.currentItem.takeIf { it == 3 } }
        main.findViewById<View>(R.id.message_tab).performClick()
        await { pager.currentItem.takeIf { it == 1 } }

        // The second launch skips the guide, so what the first pass stored is kept between
        // launches within one test.
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun theUpdatePopUpFollowsTheBuildsTheServerNames() {
        // This build is 1. Latest 1 shows nothing, latest 2 with min 1 shows a pop-up that can be
        // dismissed, and min 2 makes it one that can't be dismissed.
        assertNull(updateDialog(latest = 1, min = 1))
        assertTrue(updateDialog(latest = 2, min = 1)!!.isCancelable)
        assertFalse(updateDialog(latest = 3, min = 2)!!.isCancelable)
    }

    @Test
    fun theServersTextsTakeThePlaceOfTheBuiltInOnes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.getString(R.string.main_tab_message).takeIf { it == "Inbox" } }
        assertEquals("Setting", main.getString(R.string.main_tab_setting))
    }

    /** The update pop-up the main screen shows for this build (versionCode 1), if any. */
    private fun updateDialog(latest: Int, min: Int): AppUpdateDialog? {
        forgetVersion()
        // The served file is the core copy with only the two build numbers replaced. The replace
        // calls need the exact "latest_build": 1 and "min_build": 1 text, spacing included.
        val file = String(backend.dataFile("core", "json/app_version.json"))
            .replace("\"latest_build\": 1", "\"latest_build\": $latest")
            .replace("\"min_build\": 1", "\"min_build\": $min")
        backend.route("GET /json/app_version.json") { BackendServer.json(it, 200, file) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val find = { main.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as AppUpdateDialog? }
        // When a pop-up is expected, the test waits for its fragment. Otherwise there is nothing
        // to wait for, so it sleeps a second, calls await with a condition that holds at once, and
        // then checks that no fragment appeared.
        if (latest > 1) return await(condition = find)
        Thread.sleep(1000)
        await { true }
        return find()
    }

    /** The version file is cached for the life of the process: a new process reads it again. */
    private fun forgetVersion() {
        // The field belongs to the VersionRepository object, so that object is the target of set.
        VersionRepository::class.java.getDeclaredField("cachedVersion").apply { isAccessible = true }
            .set(VersionRepository, null)
    }
}
