package app.services

import app.bookmark.groupServiceItems
import app.directlogin.AppSettings
import app.layout.HomeLayoutType
import app.layout.getStyle
import app.layout.section.SectionItem
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.layout.data.model.ServiceLayoutItem
import java.util.Locale

/**
 * The sections of the services page, in layout order. A layout item with a section text starts
 * with a header; the search tool gives the search row with its filters, and the service list gives
 * the rows of the group it was filtered by (grouped by sub group).
 */
fun List<LayoutItem<LayoutInfo>>.toDisplayList(): List<SectionItem> = flatMap { item ->
    val title = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> item.sectionTextCH
        Locale.TRADITIONAL_CHINESE -> item.sectionTextHK
        else -> item.sectionTextEN
    }
    val section = when (item.getStyle()) {
        HomeLayoutType.SERVICE_SEARCH_TOOL ->
            SectionItem.Search(item.dataList.firstOrNull()?.filterList ?: emptyList())
        HomeLayoutType.SERVICE_LIST_VERTICAL -> {
            val (name, entries) = groupServiceItems(((item as? ServiceLayoutItem)?.filter ?: "All") to item.dataList)
            SectionItem.Services(name, entries)
        }
        else -> null
    }
    listOfNotNull(title.takeIf { it.isNotEmpty() }?.let { SectionItem.Header(it) }, section)
}
