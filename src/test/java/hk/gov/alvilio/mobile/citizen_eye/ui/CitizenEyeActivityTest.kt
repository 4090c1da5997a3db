/*
 * Opens the home screen, finds the row labelled Citizen Eye, taps it, and builds
 * CitizenEyeActivity from the intent the home screen recorded. Then it checks the two items that
 * screen lists. The tall screen qualifier gives the RecyclerView room to lay out enough rows,
 * since only laid-out rows are its children.
 */
package hk.gov.alvilio.mobile.citizen_eye.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.service.dialog.labels
import app.service.dialog.openHome
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CitizenEyeActivityTest : AppTest() {

    @Test
    fun citizenEyeCardOpensWithTheCardsItems() {
        val home = openHome()
        val list = home.findViewById<RecyclerView>(R.id.list)
        // The card is the home row that shows the Citizen Eye picture.
        val card = await {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Citizen Eye" in labels(it) }
        }
        card.performClick()
        // Under Robolectric the tap only records the start request, so the activity is built here
        // from that intent.
        val citizenEye = Robolectric.buildActivity(CitizenEyeActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val items = await { labels(citizenEye.findViewById<View>(R.id.list)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Report Suspicious Activity", "Anti-Deception Tips"), items)
    }
}
