/*
 * Tests of the key-message list and detail screens, driven through LegacyTest's open, start, next,
 * tapRow and await helpers. The first test builds every row from the list adapter, compares the
 * titles and subtitles, taps the first row and inspects the HTML the detail screen puts in its web
 * view. The second test starts the detail screen directly with a message id extra. It does this
 * once for a known id, whose page loads from the server, and once for an unknown id, whose error
 * dialog leads back to the home screen.
 */
package hk.gov.alvilio.mobile.push

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hk.gov.alvilio.mobile.HomeActivity
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.common.LegacyTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Key messages: the push server's list, and one message in the web view. */
@RunWith(RobolectricTestRunner::class)
class PushListTest : LegacyTest() {

    /**
     * Reads the HTML last passed to the detail web view through loadDataWithBaseURL. Before
     * anything loads this can be null, which is why the second test uses a safe call on it.
     */
    private fun html(screen: Activity) = shadowOf(screen.findViewById<WebView>(R.id.fs_webview)).lastLoadDataWithBaseURL.data

    @Test
    fun theListShowsTheServersMessagesAndOpensOne() {
        val screen = open("keyMessages")
        val list = screen.findViewById<ListView>(R.id.singlelistview_listview)
        // The adapter is set only after the server list arrives, so await polls until it is
        // non-null.
        val adapter = await { list.adapter }
        // Builds a view for every adapter position directly, rather than only the rows on screen,
        // and pairs each row's title text with its subtitle text.
        val rows = (0 until adapter.count).map { adapter.getView(it, null, list) }.map {
            it.findViewById<TextView>(R.id.listview_title).text.toString() to it.findViewById<TextView>(R.id.listview_subtitle).text.toString()
        }
        // the message with no English title is left out; each date is the last push to the public, else the last update
        assertEquals(listOf("Beware of phone scams" to "2024-05-02 09:30", "Road closures for the marathon" to "2024-04-20 18:15"), rows)

        tapRow(list, 0)
        val message = next(screen) as PushDetailActivity
        val page = html(message)
        assertTrue(page, page.contains("<h3>Beware of phone scams</h3>") && page.contains("Hang up and call 18222."))
        // the video that ends the message is shown too
        assertTrue(page, page.contains("https://www.youtube.com/embed/scamVideo01"))
        // Calls the detail screen's home handler with a null view; passing that handler must
        // finish the screen.
        message.backToHome(null)
        assertTrue(message.isFinishing)
    }

    @Test
    fun aMessageOpenedByItsIdLoadsFromTheServerAndAnUnknownOneGoesBackHome() {
        // as the splash opens the message of a tapped notification
        fun byId(id: String) = start(Intent(ApplicationProvider.getApplicationContext(), PushDetailActivity::class.java)
            .putExtra(PushDetailActivity.INTENT_EXTRA_MSG_ID, id))
        val message = byId("1001")
        // The page loads asynchronously, so this polls until the loaded HTML has the marathon
        // message's heading.
        await { html(message)?.takeIf { it.contains("<h3>Road closures for the marathon</h3>") } }

        val unknown = byId("9999")
        // Skips the ProgressDialog, which is itself an AlertDialog, so that only the showing error
        // dialog is taken.
        val error = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !is ProgressDialog && it.isShowing } }
        assertEquals("The information could not be downloaded. Please try again later.", shadowOf(error).message.toString())
        // Confirming the error dialog is what must send the screen to HomeActivity, which the next
        // line checks.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(HomeActivity::class.java.name, await { shadowOf(unknown).nextStartedActivity }.component!!.className)
    }
}
