/*
 * Each test opens a new MainActivity, switches to the message page and its tab 0 (announcements)
 * or 1 (my messages), and acts on rows found by their title text. MessagesRoutes.mailboxes holds
 * the backend's messages per user id, and tests read it to see that a delete or a read reached the
 * server. signIn has to run before openMessages so the tab loads as that user, and signOut after
 * each test clears the stored user, the session cache and that user's mailbox.
 */
package message

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.MessagesRoutes
import com.google.android.material.tabs.TabLayout
import counter.SessionManager
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog as PlatformAlertDialog
import androidx.appcompat.app.AlertDialog

/** The main screen's Message tab: announcements for everyone, my messages for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest : AppTest() {
    /**
     * Its userId is the key of this user's mailbox in MessagesRoutes.mailboxes.
     */
    private val user = UserModel(userId = "U100001", accessToken = "app-token")

    @After
    fun signOut() {
        runBlocking { UserDataSource.logout() }
        SessionManager.clearCache()
        MessagesRoutes.mailboxes.remove(user.userId) // the next test gets the data file's messages
    }

    /** What a finished sign-in leaves behind (app/session/SessionManager.syncToken). */
    private fun signIn() {
        runBlocking { UserDataSource.saveUser(user) }
        SessionManager.updateUser(user)
    }

    @Test
    fun announcementsListWhatTheServerHoldsAndPageToTheEnd() {
        val list = openMessages(0)
        await { row(list, "Anti-deception alert (24)") }
        // Keeps scrolling to the last item until the view with id end is shown, so every page of
        // announcements has been loaded before counting.
        while (list.findViewById<View>(R.id.end)?.isShown != true) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            await { true }
        }
        // Counts shown texts that end in a number in parentheses, such as "Anti-deception alert
        // (24)".
        val titles = texts(list).count { it.matches(Regex(".*\\(\\d+\\)")) }
        list.scrollToPosition(0)
        await { row(list, "Anti-deception alert (24)") }
        assertEquals(24 + 2, list.adapter!!.itemCount)
        assertTrue(titles > 0)
    }

    @Test
    fun myMessagesListTheUsersMessagesAndDeleteRemovesThemOnTheServer() {
        signIn()
        val list = openMessages(1)
        val first = await { row(list, "Your report has been received") }
        // Edit mode shows each row's select box and an edit bar, whose delete button is found from
        // the root view below.
        list.findViewById<View>(R.id.edit).performClick()
        // the edit bar's delete button takes room: only the first row stays in view
        val select = await { first.findViewById<View>(R.id.select).takeIf { it.isShown } }
        select.isPressed = true // a tap: pressed, clicked, released
        select.performClick()
        select.isPressed = false
        list.rootView.findViewById<View>(R.id.delete).performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // BUTTON_POSITIVE comes from DialogInterface, which both dialog classes share.
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        // The server mailbox must lose M006, the message of the row picked here.
        await { MessagesRoutes.mailboxes[user.userId]?.takeIf { box -> box.none { it["messageId"].asString == "M006" } } }
        // The list must then show the next message and no longer the deleted one.
        await { row(list, "Your lost property enquiry")?.takeIf { row(list, "Your report has been received") == null } }
    }

    @Test
    fun openingAnUnreadMessageMarksItReadOnTheServerAndCountsItOnce() {
        signIn()
        val list = openMessages(1)
        val first = await { row(list, "Your report has been received") }
        await { list.takeIf { "4 unread" in texts(it) } }
        tap(first)
        // Waits until the server copy of M006, the tapped message, has its unRead field set to
        // "1".
        await { MessagesRoutes.mailboxes[user.userId]!!.first { it["messageId"].asString == "M006" }.takeIf { it["unRead"].asString == "1" } }
        // The unread count shown in the list falls by one, from 4 to 3.
        await { list.takeIf { "3 unread" in texts(it) } }
        tap(first) // collapses it: already read
        await { first.findViewById<View>(R.id.content).takeIf { !it.isShown } }
        // Still 3 after the second tap: opening a read message doesn't count it again.
        assertTrue("3 unread" in texts(list))
    }

    @Test
    fun cancellingEditUnpicksTheRowsPickedSoTheNextEditStartsWithNone() {
        signIn()
        // Runs the same steps on both tabs, each with the title of a row that tab shows.
        for ((tab, title) in listOf(0 to "Anti-deception alert (24)", 1 to "Your report has been received")) {
            val list = openMessages(tab)
            await { row(list, title) }
            list.findViewById<View>(R.id.edit).performClick()
            val select = await { row(list, title)?.findViewById<CompoundButton>(R.id.select)?.takeIf { it.isShown } }
            select.isPressed = true // a tap: pressed, clicked, released
            select.performClick()
            select.isPressed = false
            // Cancel hides the select boxes; the check below looks at the same row's box once edit
            // mode starts again.
            list.findViewById<View>(R.id.cancel).performClick()
            await { row(list, title)?.findViewById<View>(R.id.select)?.takeIf { !it.isShown } }
            list.findViewById<View>(R.id.edit).performClick()
            // a delete now would also take the row picked before the cancel
            assertFalse(title, await { row(list, title)?.findViewById<CompoundButton>(R.id.select)?.takeIf { it.isShown } }.isChecked)
        }
    }

    /**
     * A press and a release at (10, 10), dispatched to the view itself as a finger tap on it would
     * be.
     */
    private fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
    }

    private fun openMessages(tab: Int): RecyclerView {
        // A new activity on every call; setup() takes it through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.message_tab).performClick()
        // Waits until the fragment tagged f1, the message page, has a view.
        val page = await { main.supportFragmentManager.findFragmentByTag("f1")?.view }
        page.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        // the page loads when it starts off screen and again when it is resumed as the shown tab
        val fragment = await { main.supportFragmentManager.findFragmentByTag("f1")!!.childFragmentManager.findFragmentByTag("f$tab")?.takeIf { it.isResumed }?.view }
        val list = fragment.findViewById<RecyclerView>(R.id.list)
        // taps before the last load is shown and laid out find no row position (or rows it replaces)
        return await { list.takeIf { !fragment.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing && !it.hasPendingAdapterUpdates() } }
    }

    /** The shown row whose title is [title]. */
    private fun row(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }

    /**
     * Collects the text of every TextView under view, depth first in child order; views of other
     * kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
