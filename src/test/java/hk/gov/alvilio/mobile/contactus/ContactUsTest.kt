/*
 * Walks the contact screens opened through the Navigator and reads list rows through each
 * adapter's Contact items. The first test follows the hotlines, then the report rooms by area,
 * down to one room's map. The second test opens and closes a category list between a search and a
 * tap on its result.
 */
package hk.gov.alvilio.mobile.contactus

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.common.LegacyTest
import hk.gov.alvilio.mobile.map.ContactUsSingleMapAcitivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactUsTest : LegacyTest() {

    /**
     * Titles come from the adapter's items rather than the drawn rows, so rows that are off screen
     * are counted too.
     */
    private fun ListView.titles() = (0 until adapter.count).map { (adapter.getItem(it) as Contact).title }

    @Test
    fun contactUsListsTheBundledContacts() {
        val screen = open("contactUs")
        // Each button starts a child screen. next builds it from the recorded intent, and screen
        // stays available for the next tap.
        screen.findViewById<View>(R.id.cuhotline).performClick()
        val hotlines = next(screen).findViewById<ListView>(R.id.hotlinesListView)
        assertEquals(listOf("Emergency", "Crime Hotline", "Anti-Deception Coordination Centre"), hotlines.titles())

        screen.findViewById<View>(R.id.cuReportRooms).performClick()
        val areas = next(screen)
        tapRow(areas.findViewById(R.id.IxriRioListView), 0) // Hong Kong Island
        val rooms = next(areas)
        val list = rooms.findViewById<ListView>(R.id.IxriRioListView)
        assertEquals(listOf("Central Report Room"), list.titles())
        tapRow(list, 0)
        val room = next(rooms)
        room.findViewById<View>(R.id.detail_map).performClick()
        val map = next(room)
        assertEquals(ContactUsSingleMapAcitivity::class.java, map.javaClass)
        assertEquals("Central Report Room", map.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aSearchResultOpensItsOwnContactAfterACategoryListWasOpened() {
        val screen = open("contactUs")
        // Setting the text is enough to filter the results. No search key is pressed before they
        // are read.
        screen.findViewById<EditText>(R.id.searchBox).setText("Sha Tin")
        val results = screen.findViewById<ListView>(R.id.contactusSearchListView)
        assertEquals(listOf("Sha Tin Report Room"), results.titles())
        // a category list in between replaces the shared list, then back to the search result
        screen.findViewById<View>(R.id.cuCrimePrevention).performClick()
        // Finishing the category screen brings control back, and the results list read earlier is
        // tapped as it stands.
        next(screen).finish()
        tapRow(results, 0)
        assertEquals("Sha Tin Report Room", next(screen).findViewById<TextView>(R.id.title).text.toString())
    }
}
