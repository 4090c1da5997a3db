package app.bookmark

import app.layout.section.SectionItem
import app.services.toDisplayList
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.layout.data.model.SubGroup
import hk.gov.alvilio.mobile.services.data.model.ServiceGroupItem
import hk.gov.alvilio.mobile.services.data.model.ServiceItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The services page's grouping and filter, as the services repository applies them to a layout. */
@RunWith(RobolectricTestRunner::class)
class ServiceListFiltersTest {
    private fun service(id: String, grouping: String, orderBy: Int, vararg sub: SubGroup) =
        LayoutInfo(serviceId = id, titleEN = id, grouping = grouping, orderBy = orderBy, subGrouping = sub.toList())

    private val layout = listOf(
        LayoutItem("SERVICE_SEARCH_TOOL", listOf(LayoutInfo(filterList = listOf(LayoutInfo(titleEN = "Reports", grouping = "e-Report"))))),
        LayoutItem("SERVICE_LIST_VERTICAL", listOf(
            service("online", "e-Report", 1, SubGroup("e-Report", "Online", sortBy = 2)),
            service("station", "e-Report,Help", 2, SubGroup("e-Report", "Station", sortBy = 1)),
            service("plain", "e-Report", 3),
            service("weather", "Information", 0),
        )),
    )

    /** The rows of the page: "[heading]" for a sub group, else the service. */
    private fun page(filter: String): Pair<String, List<String>> =
        layout.applyGroupFilter(filter).toDisplayList().filterIsInstance<SectionItem.Services>().single().let { section ->
            section.name to section.services.map { if (it is ServiceGroupItem) "[${it.name}]" else (it as ServiceItem).info.serviceId }
        }

    @Test
    fun filterPicksTheGroupAndSubGroupsBecomeFoldedHeadings() {
        // A filter's English title names its grouping; the group's own services come first, unheaded,
        // then each sub group in its sort order.
        assertEquals("e-Report" to listOf("plain", "[Station]", "[Online]"), page("REPORTS"))
        // A single sub group is shown flat; "All" keeps every service in catalogue order.
        assertEquals("Help" to listOf("station"), page("Help"))
        assertEquals("All" to listOf("weather", "online", "station", "plain"), page("All"))
    }
}
