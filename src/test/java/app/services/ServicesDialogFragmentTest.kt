/*
 * Checks the More tab's sheet: its rows open their services, and its Other services row regroups
 * the services page that openServices returned into folded sub group headings.
 */
package app.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.layout.ui.openServices
import app.layout.ui.row
import app.layout.ui.shown
import app.layout.ui.startedScreen
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServicesDialogFragmentTest : AppTest() {

    @Test
    fun moreSheetOpensItsServicesAndAllServicesInSubGroups() {
        val (main, services) = openServices()
        main.findViewById<View>(R.id.more_tab).performClick()
        // The sheet is a dialog, so its list is looked up in the latest dialog and then polled
        // until its rows render.
        val sheet = await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.list) }
        assertEquals(listOf("Other services", "Police Museum", "Recruitment", "Hotline Chat", "Stickers"),
            await { shown(sheet).takeIf { it.isNotEmpty() } })

        // A web service starts WebActivity with its address in the data extra.
        row(sheet, "Police Museum").performClick()
        assertEquals("https://www.mobile-app.example/museum?lang=en", startedScreen("WebActivity").getStringExtra("data"))

        // "Other services": every service, under its sub group's heading, the groups folded.
        row(sheet, "Other services").performClick()
        assertEquals(listOf("Services", "Report", "Information", "Help"),
            await { shown(services).takeIf { "Help" in it } })
        // Tapping a heading unfolds only that group, while Report and Information stay folded.
        row(services, "Help").performClick()
        assertEquals(listOf("Services", "Report", "Information", "Help", "Hotline Chat", "Crime Alert App"),
            await { shown(services).takeIf { "Hotline Chat" in it } })
    }
}
