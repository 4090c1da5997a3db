/*
 * Robolectric tests of the older app's More screen, run through LegacyTest's open and next
 * helpers. The first test reads the row labels, follows the about row into a WebViewActivity and
 * checks the URL it loaded. It then follows the links row and checks that tapping an entry sends
 * an ACTION_VIEW intent for that site. The second test picks a language in settings, expects the
 * app to restart from SplashActivity, starts a new process, and checks that crime statistics and
 * the lost-and-found calendar then show Chinese text.
 */
package hk.gov.alvilio.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import hk.gov.alvilio.mobile.common.LegacyTest
import hk.gov.alvilio.mobile.lono.Cell
import hk.gov.alvilio.mobile.lono.lonoCalendar
import hk.gov.alvilio.mobile.lono.toMay2024
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** More, its links and its settings. */
@RunWith(RobolectricTestRunner::class)
class MoreTest : LegacyTest() {

    /**
     * Gives the text as a String, so label lists and literals compare by value in assertEquals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun moreListsItsPagesAndALinkOpensItsSite() {
        val more = open("more")
        val rows = listOf(R.id.more_about, R.id.more_notices, R.id.more_privacy, R.id.more_tutorial, R.id.more_settings, R.id.more_links)
        // Each label is read by its view id in the order of rows, so this checks the text behind
        // each id, not the rows' positions on screen.
        assertEquals(listOf("About this app", "Important notices", "Privacy policy", "Tutorial", "Settings", "Links"), rows.map { more.text(it) })
        more.findViewById<View>(R.id.more_about).performClick()
        val about = next(more)
        assertEquals(WebViewActivity::class.java, about.javaClass)
        assertEquals("https://www.alvilio.gov.hk/app/about.html", shadowOf(about.findViewById<WebView>(R.id.fs_webview)).lastLoadedUrl)

        more.findViewById<View>(R.id.more_links).performClick()
        val links = next(more)
        assertEquals("Police Museum", links.text(R.id.ext01))
        links.findViewById<View>(R.id.ext01).performClick()
        val site = shadowOf(links).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.alvilio.gov.hk/museum/", site.dataString)
    }

    @Test
    fun theLanguagePickedInSettingsReachesCrimeStatisticsAndLostAndFound() {
        val more = open("more")
        more.findViewById<View>(R.id.more_settings).performClick()
        val settings = next(more)
        settings.findViewById<View>(R.id.langNameTc).performClick()
        // Picking a language does not just redraw settings: it starts SplashActivity, and only the
        // started component's class name is compared.
        val restart = await { shadowOf(settings).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        newProcess() // the splash, started again, reads the words of the language picked

        val crimeStat = open("crimeStat")
        // takeIf gives null until the first item reads the expected Chinese label, so the wait
        // lasts while the statistics are still being filled in.
        await { crimeStat.text(R.id.crimestat_item1).takeIf { it == "行劫" } }
        assertEquals("罪案統計", crimeStat.text(R.id.title))

        val calendar = lonoCalendar()
        val notices = calendar.findViewById<ListView>(R.id.listView)
        calendar.toMay2024()
        assertEquals("2024 年 5 月", calendar.text(R.id.monthYearDisplay))
        // onTouch is called directly with a built Cell rather than a touch event, and the list's
        // adapter is then expected to hold the chosen day's found item first.
        calendar.onTouch(Cell(2, Rect(), 0f))
        assertEquals("尋獲：黑色銀包", notices.adapter.getItem(0))
    }
}
