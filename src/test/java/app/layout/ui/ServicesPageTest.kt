/*
 * Checks the services page through the shared helpers: openServices opens the main screen on its
 * e-Report tab and returns the services list, and shown reads the visible texts in screen order,
 * so each assertion compares lists of labels. The filter button sits inside that list and opens a
 * popup whose rows label finds by text.
 */
package app.layout.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.services.ui.hot.HotServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServicesPageTest : AppTest() {

    @Test
    fun eReportTabListsTheEReportGroupInOrder() {
        val (_, list) = openServices()
        // The section title comes first, then the group heading, then that group's services.
        assertEquals(listOf("Services", "e-Report", "Lost Property", "Appointments"), shown(list))
    }

    @Test
    fun filterRegroupsThePageAndHotOpensTheHotList() {
        val (main, list) = openServices()
        list.findViewById<View>(R.id.filter).performClick()
        // The popup is taken from the application's shadow after the tap, and the second filter
        // tap reads it again rather than reusing this view.
        val popup = shadowOf(main.application).latestPopupWindow.contentView
        assertEquals(listOf("All", "e-Report", "Information", "Hot"), shown(popup))
        label(popup, "Information").performClick()
        // Regrouping is not immediate, so the list is polled until Traffic, which the e-Report
        // group does not show, appears.
        assertEquals(listOf("Services", "Crime Statistics", "Traffic", "Police Website"),
            await { shown(list).takeIf { "Traffic" in it } })

        list.findViewById<View>(R.id.filter).performClick()
        label(shadowOf(main.application).latestPopupWindow.contentView, "Hot").performClick()
        // Robolectric only records the started intent, so the hot screen is built from it here.
        val hot = Robolectric.buildActivity(HotServicesActivity::class.java, startedScreen("HotServicesActivity")).setup().get()
        // The hot list's order (hot_services_1.json), not the catalogue's.
        assertEquals(listOf("e-Report", "Traffic", "Hotline Chat"),
            await { shown(hot.findViewById<RecyclerView>(R.id.list)).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun emergencyButtonDials999() {
        // This is declared before the page opens, so the device counts as able to make calls.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val (main, _) = openServices()
        main.findViewById<View>(R.id.emergency).performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // ACTION_DIAL opens a dialer with the number rather than placing the call.
        assertEquals("tel:999", started { it.action == Intent.ACTION_DIAL }.dataString)
    }

    /**
     * The lookup is awaited so that a popup still laying out its rows is retried, and a row
     * matches only when one of its texts equals text exactly.
     */
    private fun label(popup: View, text: String): View = await {
        popup.findViewById<android.view.ViewGroup>(R.id.content).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { text in shown(it) }
        }
    }
}
