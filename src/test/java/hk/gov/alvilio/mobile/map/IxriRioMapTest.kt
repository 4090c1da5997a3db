/*
 * Opens the nearest report rooms map through the Navigator, reads its pins as the child views of
 * the map fragment's view, and checks the dialog that a pin tap shows. The pins carry the room
 * names as their content descriptions, and that is how the test tells them apart.
 */
package hk.gov.alvilio.mobile.map

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.common.LegacyTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class IxriRioMapTest : LegacyTest() {

    /** The pins on the map, in the order they were added. */
    private fun FragmentActivity.markers(): List<View> {
        // requireView throws if the fragment has no view, so the pins are read only from a screen
        // that is already set up.
        val map = supportFragmentManager.findFragmentById(R.id.map)!!.requireView() as ViewGroup
        return (0 until map.childCount).map { map.getChildAt(it) }
    }

    @Test
    fun mapShowsTheStations_aTapShowsTheStationsDetails() {
        val screen = open("nearestIxriRio") as FragmentActivity
        assertEquals("Nearest Report Rooms", screen.findViewById<TextView>(R.id.title).text.toString())
        // The wait ends once the map view has at least one child.
        val markers = await { screen.markers().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Central Report Room", "Traffic Report Room, Kowloon"), markers.map { it.contentDescription.toString() })

        markers[0].performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Each detail line is a TextView in the alert's own layout, found by its id.
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("Central Report Room", text(R.id.map_dialog_text))
        assertEquals("1 Arsenal Street, Wan Chai", text(R.id.map_dialog_text2))
        assertEquals("Tel: 2860 2000  Fax: 2860 2001", text(R.id.map_dialog_text3))
    }
}
