/*
 * Opens older screens by name with LegacyTest's open, follows each tap to the next screen with
 * next, and checks what each one shows. The checks cover figures and lists filled from the server,
 * bundled html pages loaded from internal storage, Intents handed to other apps, a photo dragged
 * on the fun camera and text copied from a share. Web views are read through their Robolectric
 * shadows: lastLoadedUrl for bundled files and lastLoadDataWithBaseURL for html built in the app.
 * Gallery is a content provider registered under the media authority, so a picked image resolves
 * to a file the test writes.
 */
package hk.gov.alvilio.mobile

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hk.gov.alvilio.mobile.common.LegacyTest
import hk.gov.alvilio.mobile.contactus.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The older screens that the Navigator opens, each with the content it shows. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest : LegacyTest() {

    /**
     * The shadow of the screen's fs_webview is what records the URLs and data the view was given.
     */
    private fun web(screen: Activity) = shadowOf(screen.findViewById<WebView>(R.id.fs_webview))

    /** The page the web view loaded: a bundled file in internal storage. */
    private fun bundledPage(screen: Activity): String {
        val url = web(screen).lastLoadedUrl
        // The URL doubles as the assertion message, so a failure shows which file was missing.
        assertTrue(url, File(url.removePrefix("file://")).isFile)
        return url.substringAfter("/files/")
    }

    /** The html the screen gave its web view. */
    private fun html(screen: Activity) = web(screen).lastLoadDataWithBaseURL.data

    private fun rows(screen: Activity, id: Int, count: Int): ListView {
        val list = screen.findViewById<ListView>(id)
        // The adapter can be null until the list loads; await treats that as not yet and retries
        // until the count matches.
        await { list.adapter?.count?.takeIf { it == count } }
        return list
    }

    @Test
    fun crimeStatisticsShowTheServersFiguresAndTheirChange() {
        val screen = open("crimeStat")
        val robbery = screen.findViewById<TextView>(R.id.crimeStat_col1item1)
        // The robbery figure arrives from the server, so the test waits for "600".
        await { robbery.text.toString().takeIf { it == "600" } }
        // The button switches the columns to the change figures, "+20" and "+3.4%".
        screen.findViewById<View>(R.id.crimestat_button).performClick()
        assertEquals("+20", robbery.text.toString())
        assertEquals("+3.4%", screen.findViewById<TextView>(R.id.crimeStat_col2item1).text.toString())
    }

    @Test
    fun crimePreventionRecruitmentAndHighlightsOpenTheirBundledPagesInTheWebView() {
        val prevention = open("crimePrevention")
        prevention.findViewById<View>(R.id.crimePrevention_latestAlerts).performClick()
        assertEquals("www/crimePrevention-latestalerts.html", bundledPage(next(prevention)))
        val recruit = open("recruit")
        recruit.findViewById<View>(R.id.rec_news).performClick()
        assertEquals("www/rec-news.html", bundledPage(next(recruit)))
        assertEquals("www/highlights.html", bundledPage(open("highlights")))
    }

    @Test
    fun trafficReportRoomsAreTheBundledContactsOfTraffic() {
        val screen = open("traffic")
        screen.findViewById<View>(R.id.traffic_contactUs).performClick()
        // The traffic contacts hold a single row.
        val list = rows(next(screen), R.id.IxriRioListView, 1)
        assertEquals("Traffic Report Room, Kowloon", (list.adapter.getItem(0) as Contact).title)
    }

    @Test
    fun appealsListTheServersCasesAndShowOne() {
        val screen = open("appeals")
        screen.findViewById<View>(R.id.btnAppealsWanted).performClick()
        val cases = next(screen)
        // one case, then the two links to other lists
        tapRow(rows(cases, R.id.singlelistview_listview, 3), 0)
        // The case row opens a WebViewActivity, whose onShare is called directly below.
        val case = next(cases) as WebViewActivity
        val page = html(case)
        assertTrue(page, page.contains("Robbery in Tsim Sha Tsui") && page.contains("About 30 years old"))
        // Share: the page's script hands its html back as a source:// link, shared with the case's link.
        case.onShare(null)
        web(case).webViewClient.shouldOverrideUrlLoading(case.findViewById(R.id.fs_webview), "source://%3Cp%3Ecase%3C%2Fp%3E")
        // The started Intent is a chooser; the send Intent is carried inside it as EXTRA_INTENT.
        val send = shadowOf(case).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the page html, a newline, then the case's link.
        assertEquals("<p>case</p>\nhttps://www.alvilio.gov.hk/appeals/wanted/W001", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pressReleasesListTheFeedAndShowOne() {
        val screen = open("pressRelease")
        // Four feed rows; the first is opened.
        tapRow(rows(screen, R.id.pressReleaseListView, 4), 0)
        assertTrue(html(next(screen)).contains("A man was arrested in Mong Kok for burglary."))
    }

    @Test
    fun clarificationsListTheFeedAndShowOne() {
        val screen = open("clarification")
        // Two feed rows; the second is opened.
        tapRow(rows(screen, R.id.singlelistview_listview, 2), 1)
        assertTrue(html(next(screen)).contains("Messages asking for personal data in the name of the police are false."))
    }

    @Test
    fun multimediaShowsItsBannerAndOpensTheWallpapers() {
        val screen = open("download")
        assertNotNull(screen.findViewById<ImageView>(R.id.btn_wallpaper_background).drawable)
        screen.findViewById<View>(R.id.btn_interactive_download).performClick()
        val view = shadowOf(screen).nextStartedActivity
        // The download button hands the wallpapers page to a viewer app through ACTION_VIEW rather
        // than opening a screen in the app.
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.alvilio.gov.hk/download/wallpapers.html", view.dataString)
    }

    @Test
    fun funCameraShowsTheBundledFrames() {
        // Declared in the manifest; nothing in the app starts it.
        val screen = start(Intent(ApplicationProvider.getApplicationContext<Context>(), InteractiveFunCamera::class.java))
        assertNotNull(screen.findViewById<ImageView>(R.id.wallpaper_canvas).drawable)
        // The footer holds one theme.
        assertEquals(1, screen.findViewById<LinearLayout>(R.id.footer_theme).childCount)
    }

    @Test
    fun aPhotoFromTheGalleryCanBeDraggedOverTheFrame() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = File(context.filesDir, "photo.png")
        // A 40 by 30 PNG is written to internal storage as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        // Set before the pick, since Gallery's query returns this path.
        Gallery.path = photo.path

        val camera = start(Intent(context, InteractiveFunCamera::class.java))
        camera.findViewById<View>(R.id.btn_iv_gallery).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        val edit = next(camera)
        val canvas = edit.findViewById<ImageView>(R.id.camera_canvas)
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A drag from (10, 10) to (40, 50) moves the photo by 30 right and 40 down, which the
        // matrix's translation must show.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40f, 50f, 0))
        val values = FloatArray(9).also { canvas.imageMatrix.getValues(it) }
        assertEquals(30f, values[Matrix.MTRANS_X])
        assertEquals(40f, values[Matrix.MTRANS_Y])
    }

    /** The gallery's media store: the picked image's file path. */
    class Gallery : ContentProvider() {
        /**
         * Shared through the companion object, so the test can set the path that query returns.
         */
        companion object { var path = "" }
        override fun onCreate() = true
        /**
         * One row holding path. The row has one value, so it fits a projection of exactly one
         * column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(path)) }
        /**
         * Only query is used; the other operations do nothing.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun sharedTextIsCopiedToTheClipboard() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "2860 2000")
        // single() fails unless exactly one activity in the app handles a text/plain send.
        val target = context.packageManager.queryIntentActivities(send, 0).single().activityInfo
        // Started explicitly with the class that was found.
        val screen = start(send.setClassName(context, target.name))
        assertEquals("2860 2000", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // The screen finishes once the text is copied.
        assertTrue(screen.isFinishing)
    }
}
