package hk.gov.alvilio.mobile.services.ui.bookmark

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.layout.ui.openServices
import app.layout.ui.row
import app.layout.ui.shown
import app.layout.ui.signOut
import app.layout.ui.startedScreen
import backend.ServicesRoutes
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.signIn
import hk.gov.alvilio.mobile.services.ui.history.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Bookmarks (and the signed-out state they share with the browsing history). */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest : AppTest() {

    @After
    fun after() = signOut()

    /** The bookmarks (or history) page, from its button on the services page's search row. */
    private fun <T : Activity> page(services: RecyclerView, button: Int, screen: Class<T>): T {
        services.findViewById<View>(button).performClick()
        return Robolectric.buildActivity(screen, startedScreen(screen.simpleName)).setup().get()
    }

    /** Taps a row's info icon (rows take one tap a second) and gives the dialog's bookmark star. */
    private fun star(list: RecyclerView, service: String): ImageView {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(list, service).findViewById<View>(R.id.info).performClick()
        return await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.bookmark) }
    }

    @Test
    fun bookmarksPageListsTheServersBookmarksAndTheStarTogglesThemThere() {
        ServicesRoutes.bookmarks["U100001"] = linkedSetOf("1004")
        signIn()
        val (_, services) = openServices()
        val list = page(services, R.id.bookmark, BookmarkActivity::class.java).findViewById<RecyclerView>(R.id.list)
        await { shown(list).takeIf { it == listOf("Traffic") } }

        // Bookmarked from the services page's info dialog: on the server, then on the bookmarks page.
        val star = star(services, "e-Report")
        star.performClick()
        await { star.isSelected.takeIf { it } }
        assertEquals(setOf("1004", "1001"), ServicesRoutes.bookmarks["U100001"])
        assertEquals(listOf("e-Report", "Traffic"), await { shown(list).takeIf { it.size == 2 } })

        // Removed from the bookmarks page: the dialog closes and the row goes.
        val dialog = ShadowDialog.getLatestDialog().also { it.dismiss() }
        star(list, "e-Report").performClick()
        await { (!dialog.isShowing && !ShadowDialog.getLatestDialog().isShowing).takeIf { it } }
        assertEquals(setOf("1004"), ServicesRoutes.bookmarks["U100001"])
        assertEquals(listOf("Traffic"), await { shown(list).takeIf { it.size == 1 } })
    }

    @Test
    fun signedOutBookmarksAndHistoryAskForSignInAndTheStarOpensIt() {
        signOut()
        val (_, services) = openServices()
        val tip = services.context.getString(R.string.main_login_request_tip)
        for ((button, screen) in listOf(R.id.bookmark to BookmarkActivity::class.java, R.id.history to HistoryActivity::class.java)) {
            val page = page(services, button, screen)
            await { page.findViewById<View>(R.id.login_layout)?.takeIf { it.isShown } }
            assertEquals(listOf(tip, "Login"), shown(page.findViewById(R.id.login_layout)))
        }
        star(services, "e-Report").performClick()
        startedScreen("LoginActivity")
    }
}
