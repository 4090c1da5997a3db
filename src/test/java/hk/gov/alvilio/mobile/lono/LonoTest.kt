/*
 * Reaches the lost-and-found calendar through the declaration and the menu, and checks the notices
 * the backend gives for May 2024. lonoCalendar returns only after the list has an adapter, and
 * toMay2024 steps the calendar back one month at a time. The tests read CalendarView's private
 * mCells grid by reflection and touch a cell by sending ACTION_DOWN at its centre. They tell cells
 * apart by class: GrayCell is a day of a neighbouring month, and a cell of exactly class Cell is a
 * day with no mark.
 */
package hk.gov.alvilio.mobile.lono

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.common.LegacyTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lost-and-found calendar, reached through the declaration and the menu, once it holds the notices. */
internal fun LegacyTest.lonoCalendar(): LonoCalendarActivity {
    val declaration = open("lono")
    declaration.findViewById<View>(R.id.button).performClick()
    val menu = next(declaration)
    menu.findViewById<View>(R.id.buttonConditions).performClick()
    val calendar = next(menu) as LonoCalendarActivity
    AppTest.await { calendar.findViewById<ListView>(R.id.listView).adapter }
    return calendar
}

/** Goes back to the month of the notices, May 2024. */
internal fun LonoCalendarActivity.toMay2024(): CalendarView {
    val view = findViewById<CalendarView>(R.id.calendar)
    // Months are compared as year * 12 + month, with May as 4, so months count from zero. June
    // 2024 gives 24293 against 24292 and steps back once. A calendar already at or before May is
    // left as it is.
    while (view.year * 12 + view.month > 2024 * 12 + 4) onClickPrevMonth(null)
    return view
}

/** Lost and found: declaration → menu → calendar of the server's notices → notice. */
@RunWith(RobolectricTestRunner::class)
class LonoTest : LegacyTest() {

    @Suppress("UNCHECKED_CAST")
    private val CalendarView.cells
        get() = CalendarView::class.java.getDeclaredField("mCells").apply { isAccessible = true }.get(this) as Array<Array<Cell>>

    private fun CalendarView.touch(cell: Cell) {
        val now = SystemClock.uptimeMillis()
        // A single down event at the cell's centre is enough for the calendar to pick the day; no
        // up event follows.
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.bound.exactCenterX(), cell.bound.exactCenterY(), 0))
    }

    private fun LonoCalendarActivity.notices() = findViewById<ListView>(R.id.listView).adapter.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    @Test
    fun aNoticeOfTheCalendarOpensWithItsPdfs() {
        val calendar = lonoCalendar()
        val view = calendar.toMay2024()
        assertEquals("May 2024", calendar.findViewById<TextView>(R.id.monthYearDisplay).text.toString())
        // The grid also holds days from the neighbouring months, so the 2nd is chosen among the
        // non-gray cells.
        view.touch(view.cells.flatten().first { it.dayOfMonth == 2 && it !is CalendarView.GrayCell })
        assertEquals(listOf("Found: a black wallet"), calendar.notices())

        tapRow(calendar.findViewById(R.id.listView), 0)
        val notice = next(calendar)
        assertEquals("Found: a black wallet", notice.findViewById<TextView>(R.id.eventTitle).text.toString())
        val pdfs = notice.findViewById<ListView>(R.id.listView)
        assertEquals(2, pdfs.adapter.count) // the notice and its one revision
        tapRow(pdfs, 0)
        val open = await { shadowOf(notice).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The PDF is handed on with an ACTION_VIEW intent of the PDF type instead of being shown
        // inside the notice screen.
        assertEquals("application/pdf", open.type)
    }

    @Test
    fun theCalendarMarksNoticeDaysAndTakesNeighbourDaysToTheirMonth() {
        val calendar = lonoCalendar()
        val may = calendar.toMay2024().cells.flatten()
        // A non-gray cell whose class is not the plain Cell is a marked day. May's marked days are
        // the 1st and the 2nd.
        val green = may.filter { it !is CalendarView.GrayCell && it.javaClass != Cell::class.java }.map { it.dayOfMonth }
        assertEquals(listOf(1, 2), green)
        // May's grid opens with the last three days of April as gray cells.
        assertEquals(listOf(28, 29, 30), may.takeWhile { it is CalendarView.GrayCell }.map { it.dayOfMonth })

        calendar.onClickPrevMonth(null)
        val april = calendar.findViewById<CalendarView>(R.id.calendar)
        // In April's grid, the 2nd of May is a trailing gray cell, so last picks it over April's
        // own 2nd. Touching it shows May's notice.
        april.touch(april.cells.flatten().last { it.dayOfMonth == 2 })
        assertEquals(listOf("Found: a black wallet"), calendar.notices())
    }
}
