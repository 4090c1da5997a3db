/*
 * Exercises the older home screen with the open, next, tapRow and await helpers of LegacyTest. It
 * covers the big-banner pager and its slideshow, the two columns of small banners, the Menu and
 * Edit title-bar buttons, the exit dialog and the permission request. Local helpers find a button
 * by its text, the banners of a column by the column's id, and a big banner by its pager page. The
 * @After step stops every resumed HomeActivity after each test.
 */
package hk.gov.alvilio.mobile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import hk.gov.alvilio.mobile.common.AutoResizeImageView
import hk.gov.alvilio.mobile.common.AutoResizeTextView
import hk.gov.alvilio.mobile.common.FMA
import hk.gov.alvilio.mobile.common.LegacyTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older home screen: its banners from the bundled content, its menu, its small-banner choice. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : LegacyTest() {

    /** The title bar's button with this text. */
    private fun tap(screen: Activity, text: String) =
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .single { it is android.widget.Button }.performClick()

    /** The small banners of one column (even places on the left, odd on the right). */
    private fun column(screen: Activity, id: Int) = screen.findViewById<ViewGroup>(id).children
    /**
     * Only AutoResizeTextView children count as titles, so plain TextViews such as edit mode's
     * Edit labels are left out.
     */
    private fun titles(screen: Activity, id: Int) = column(screen, id).filterIsInstance<AutoResizeTextView>().map { it.text.toString() }.toList()
    /**
     * row indexes the image views alone, so row 0 is the top banner of the column.
     */
    private fun banner(screen: Activity, id: Int, row: Int) = column(screen, id).filterIsInstance<AutoResizeImageView>().elementAt(row)

    private fun bigBanner(home: Activity, page: Int): View {
        // The pager is moved to the page first, so that page's fragment exists before it is looked
        // up by pageNumber.
        home.findViewById<ViewPager>(R.id.pager).currentItem = page
        return (home as HomeActivity).supportFragmentManager.fragments
            .filterIsInstance<HomeViewPagerFragment>().single { it.pageNumber == page }.requireView()
    }

    /** The home screens leave the foreground, as when the user leaves the app: their slideshow timers stop. */
    @After
    fun leaveHome() {
        // Only HomeActivity instances in the RESUMED stage are stopped; other screens are left as
        // they are.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<HomeActivity>()
            .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnStop(it) }
    }

    @Test
    fun homeShowsTheContentsBannersAndItsMenuOpensAScreen() {
        val home = open("home")
        // Pages 0 to 2 hold the three big banners in order.
        val titles = (0..2).map { bigBanner(home, it).findViewById<TextView>(R.id.textView).text.toString() }
        assertEquals(listOf("Join us", "Lost property notices", "This year's crime figures"), titles)
        val image = bigBanner(home, 2).findViewById<ImageView>(R.id.home_viewpager_imageView)
        // The image loads later, so the test waits until the drawable is set.
        await { image.drawable }
        // The slideshow moves on from the last page to the first, and the dots follow.
        val pager = home.findViewById<ViewPager>(R.id.pager)
        // Waits up to 15 s, longer than the 10 s default, for the slideshow to wrap from page 2
        // back to page 0.
        await(15_000) { pager.takeIf { it.currentItem == 0 } }
        assertEquals(0, home.findViewById<CirclePageIndicator>(R.id.pagerIndicator).currentPage)

        // The first four of the content's small banners, titled by their screens' words.
        assertEquals(listOf("Crime Statistics", "Traffic"), titles(home, R.id.sBannerLeft))
        assertEquals(listOf("Crime Prevention", "Appeals"), titles(home, R.id.sBannerRight))
        // Waits until the banner's image has loaded before tapping the column.
        await { banner(home, R.id.sBannerRight, 1).drawable }
        banner(home, R.id.sBannerRight, 0).performClick()
        // The top right banner is Crime Prevention, and tapping it opens that screen.
        assertTrue(next(home) is CrimePreventionActivity)

        tap(home, "Menu")
        val menu = home.findViewById<ListView>(android.R.id.list)
        assertEquals(View.VISIBLE, menu.visibility)
        // The fourth menu row opens the traffic screen.
        tapRow(menu, 3)
        assertTrue(next(home) is TrafficActivity)
    }

    @Test
    fun aSmallBannerChosenInEditModeTakesItsPlaceAndStays() {
        val home = open("home")
        tap(home, "Edit")
        val edit = next(home)
        // An exact class match picks the two plain TextViews and excludes AutoResizeTextView
        // titles.
        assertEquals(listOf("Edit", "Edit"), column(edit, R.id.sBannerRight).filter { it.javaClass == TextView::class.java }.map { (it as TextView).text.toString() }.toList())
        banner(edit, R.id.sBannerRight, 0).performClick()

        val select = next(edit)
        assertEquals("Please choose a banner for this place.", select.findViewById<TextView>(R.id.pleaseSelect).text.toString())
        assertEquals(listOf("Crime Prevention", "Appeals", "Contact Us"), titles(select, R.id.sBannerRight))
        // Index 2 is Contact Us in the selection screen's right column.
        banner(select, R.id.sBannerRight, 2).performClick()

        val edited = next(select)
        // Contact Us has taken the first right place, and Appeals keeps the second.
        assertEquals(listOf("Contact Us", "Appeals"), titles(edited, R.id.sBannerRight))
        tap(edited, "Done")
        val done = next(edited)
        // The left column is unchanged by the edit.
        assertEquals(listOf("Crime Statistics", "Traffic"), titles(done, R.id.sBannerLeft))
        assertEquals(listOf("Contact Us", "Appeals"), titles(done, R.id.sBannerRight))
    }

    @Test
    fun backAsksAndYesLeavesThroughTheSplash() {
        val home = open("home")
        home.onBackPressed()
        // Back does not leave at once: the latest dialog must be the exit question.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Exit the app?", shadowOf(ask).message.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work that the Yes click posted before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The splash, under the screens left open, ends the app on this flag.
        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(FMA.exitCode)
    }

    @Test
    fun deniedPermissionsAreNotAskedForAgainAtOnce() {
        val home = open("home")
        val request = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The same request object is still the last one, so the denial started no new request.
        assertSame(request, shadowOf(home).lastRequestedPermission)
    }
}
