/*
 * Tests that a service opened from the services page moves to the head of the signed-in user's
 * history, both on the server stub and on the history screen. The server's history for U100001 is
 * seeded before sign-in. The history screen is built from the intent that the history button
 * starts, and its list is polled while the services page opens another service. The After hook
 * signs out, so the next test begins signed out.
 */
package hk.gov.alvilio.mobile.services.ui.history

import android.view.View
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The signed-in user's browsing history, kept on the server. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest : AppTest() {

    @After
    fun after() = signOut()

    @Test
    fun anOpenedServiceHeadsTheServersHistory() {
        // Seeds the history with service 1004, which the list shows as "Traffic".
        ServicesRoutes.histories["U100001"] = mutableListOf("1004")
        signIn()
        val (_, services) = openServices()
        services.findViewById<View>(R.id.history).performClick()
        val history = Robolectric.buildActivity(HistoryActivity::class.java, startedScreen("HistoryActivity")).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.list)
        await { shown(list).takeIf { it == listOf("Traffic") } }

        row(services, "e-Report").performClick()
        // Opening the e-Report row starts the web screen; the recorded start is consumed here.
        startedScreen("WebActivity")
        assertEquals(listOf("e-Report", "Traffic"), await { shown(list).takeIf { it.size == 2 } })
        // Newest first: e-Report, id 1001, now comes before the earlier 1004.
        assertEquals(listOf("1001", "1004"), ServicesRoutes.histories["U100001"])
    }
}
