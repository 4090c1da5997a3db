/*
 * Tests of the service search screen and of the saved search history. The first test types
 * queries, checks the matching rows, submits one with the IME search action, shows the recent
 * searches when nothing matches, and follows a result to the web screen, checking its URL extra.
 * The second test drives SessionService directly to check how many queries are kept, in what
 * order, and which are dropped.
 */
package hk.gov.alvilio.mobile.services.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.SessionService
import app.layout.ui.openServices
import app.layout.ui.row
import app.layout.ui.shown
import app.layout.ui.startedScreen
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchServicesActivityTest : AppTest() {

    @Test
    fun searchFindsServicesRemembersTheSearchAndOpensAResult() {
        val (_, services) = openServices()
        services.findViewById<View>(R.id.search).performClick()
        val search = Robolectric.buildActivity(SearchServicesActivity::class.java, startedScreen("SearchServicesActivity")).setup().get()
        val box = search.findViewById<EditText>(R.id.search_view)
        val results = search.findViewById<RecyclerView>(R.id.list)

        // Matching ignores case, so the upper-case fragment still finds the Traffic service.
        box.setText("TRAFFIC SERV")  // part of the traffic service's details
        assertEquals(listOf("Traffic"), await { shown(results).takeIf { it == listOf("Traffic") } })
        // The search action is what stores "TRAFFIC SERV"; it appears under the recent searches
        // later in this test.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With nothing found, the recent searches show.
        box.setText("zzz")
        assertEquals(listOf("Recent searches", "TRAFFIC SERV"),
            await { shown(search.findViewById(R.id.search_histories_layout)).takeIf { it.isNotEmpty() } })

        box.setText("traffic")
        row(results, "Traffic").performClick()
        assertEquals("https://www.mobile-app.example/traffic?lang=en", startedScreen("WebActivity").getStringExtra("data"))
    }

    @Test
    fun searchHistoryKeepsTheLatest15OldestFirst() = runBlocking {
        val history = SessionService.factory.create()
        (1..16).forEach { history.saveSearchKey("q$it") }
        // Saving q5 again moves it to the end instead of adding a duplicate, giving q2, q3, q4, q6
        // to q16, then q5.
        history.saveSearchKey("q5")
        // The empty query is not stored, so the list stays at 15 entries.
        history.saveSearchKey("")
        assertEquals((2..16).map { "q$it" } - "q5" + "q5", history.searchHistoryFlow().first())
    }
}
