/*
 * Immutable snapshot of the feature layer UI: all points, suggestions, search result state, and
 * the focused target and clicked point.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

data class MapFeatureLayerUiState(
    val total: List<MapPointData> = emptyList(),
    val searchSuggestList: List<MapPointData> = emptyList(),
    val searchResult: ReportListState<MapPointData> = ReportListState.Origin(),
    val focused: MapTarget? = null,
    val focusedPointClicked: MapPointData? = null
)
