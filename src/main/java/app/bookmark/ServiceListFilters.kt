/*
 * Extension helpers that filter, sort, group and search the service entries of the vertical
 * service list layout. applyGroupFilter maps a filter title to a grouping through the search tool
 * layout. It returns a copy of the list in which the service layout holds the filtered items,
 * sorted by orderBy. groupServiceItems turns a selected group and its items into flat list
 * entries, with optional group headers. searchItems matches a keyword against localised titles,
 * details and keywords.
 */
package app.bookmark

import android.text.TextUtils
import app.layout.HomeLayoutType
import app.layout.getStyle
import app.layout.valueLocalised
import entry.ServiceEntry as ListItem
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.LayoutItem
import hk.gov.alvilio.mobile.services.data.model.ServiceGroupItem
import hk.gov.alvilio.mobile.services.data.model.ServiceItem

fun List<LayoutItem<LayoutInfo>>.applyGroupFilter(filter: String): List<LayoutItem<LayoutInfo>> {
    val serviceIndex = indexOfFirst { it.getStyle() == HomeLayoutType.SERVICE_LIST_VERTICAL }
    // With no vertical service list, indexOfFirst gives -1, getOrNull gives null and the receiver
    // comes back unchanged.
    val serviceList = getOrNull(serviceIndex) ?: return this
    val serviceIdx = indexOf(serviceList)
    val list = toMutableList()
    val toolLayoutItem = list.firstOrNull { it.getStyle() == HomeLayoutType.SERVICE_SEARCH_TOOL }
    // The filter is compared case-insensitively with English filter titles. For example, "Tax"
    // matching a filter whose grouping is "TAX_GRP" yields "TAX_GRP"; with no match, the raw
    // filter string is used as the grouping.
    val filterGroup = toolLayoutItem?.dataList?.firstOrNull()?.filterList
        ?.firstOrNull { filter.equals(it.titleEN, ignoreCase = true) }?.grouping
        ?: filter

    // "All" skips filtering, but the items are still sorted and tagged with the filter group.
    val filteredList = if ("All".equals(filter, ignoreCase = true)) {
        serviceList.dataList
    } else {
        serviceList.dataList.filter { it.grouping.contains(filterGroup) }
    }
    val sortedList = filteredList.sortedWith(Comparator { i1, i2 -> compareValues(i1.orderBy, i2.orderBy) })
    val newList = serviceList.toServiceLayoutItem(filter = filterGroup, dataList = sortedList)
    list[serviceIdx] = newList
    return list
}

fun List<LayoutItem<LayoutInfo>>.getServiceItems(): List<LayoutInfo> {
    return find { it.getStyle() == HomeLayoutType.SERVICE_LIST_VERTICAL }?.dataList ?: emptyList()
}

// Sorts by the sort order of the selected sub group and groups items by their sub group's label
fun groupServiceItems(pair: Pair<String, List<LayoutInfo>>): Pair<String, List<ListItem>> {
    val selectedFilterGroup = pair.first
    // Items with no sub group named after the selected group sort with key 0.
    val sortedFilterList = pair.second.sortedWith(Comparator { i1, i2 ->
        compareValues(
            i1.subGrouping.firstOrNull { i -> i.name == selectedFilterGroup }?.sortBy ?: 0,
            i2.subGrouping.firstOrNull { i -> i.name == selectedFilterGroup }?.sortBy ?: 0
        )
    })
    // Items with no matching sub group are keyed by the selected group name itself.
    val group = sortedFilterList.groupBy { item ->
        item.subGrouping.firstOrNull { i -> i.name == selectedFilterGroup }?.valueLocalised
            ?: selectedFilterGroup
    }

    // When there is a single key, no headers are added and the items are returned flat.
    if (group.count() == 1) {
        val serviceItems = group.values.flatten().map { ServiceItem(it) }
        return Pair(selectedFilterGroup, serviceItems)
    }
    val items: List<ListItem> = group.map {
        val gcList = it.value.map { i -> ServiceItem(i) }
        val groupedItemList = mutableListOf<ListItem>()
        // Items keyed by the selected group name get no header. Other keys get a ServiceGroupItem
        // header, followed by their items unless that header's collapsed flag is set.
        if (selectedFilterGroup == it.key) {
            groupedItemList.addAll(gcList)
        } else {
            val group = ServiceGroupItem(it.key, gcList)
            groupedItemList.add(group)
            if (!group.collapsed) groupedItemList.addAll(gcList)
        }
        groupedItemList
    }.flatten()
    return selectedFilterGroup to items
}

fun List<LayoutItem<LayoutInfo>>.searchItems(keyword: String): List<LayoutInfo> {
    val layoutItem = getServiceItems()
    return layoutItem.filter {
        // An empty or null keyword keeps every service item.
        if (TextUtils.isEmpty(keyword)) return@filter true

        it.titleCH.contains(keyword, ignoreCase = true) ||
        it.titleHK.contains(keyword, ignoreCase = true) ||
        it.titleEN.contains(keyword, ignoreCase = true) ||
        it.detailsCH.contains(keyword, ignoreCase = true) ||
        it.detailsHK.contains(keyword, ignoreCase = true) ||
        it.detailsEN.contains(keyword, ignoreCase = true) ||
        it.keywordsCH.contains(keyword, ignoreCase = true) ||
        it.keywordsHK.contains(keyword, ignoreCase = true) ||
        it.keywordsEN.contains(keyword, ignoreCase = true)
    }
}
