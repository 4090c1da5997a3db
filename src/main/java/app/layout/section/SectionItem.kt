package app.layout.section

import entry.ServiceEntry
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * One section of the services page, in page order: a header title, the search row with its
 * filters, or a group's service rows (name is the group the rows were filtered by).
 */
sealed class SectionItem {
    data class Header(val title: String) : SectionItem()

    data class Search(val filters: List<LayoutInfo>) : SectionItem()

    data class Services(val name: String, val services: List<ServiceEntry>) : SectionItem()
}
