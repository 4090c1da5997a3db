/*
 * Turns layout entries and map points into search results, titled by the localised title and by
 * the location, keeping the receiver as the origin.
 */
package map

import app.layout.titleLocalised

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

fun IxriRioLayoutInfo.toSearchResultItem(): SearchResultItem {
    return SearchResultItem(titleLocalised, this)
}

fun MapPointData.toSearchResultItem(): SearchResultItem {
    return SearchResultItem(location, this)
}
