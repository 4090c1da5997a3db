package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

/**
 * Starts with empty lists, searchResult in its Origin state and nothing focused or clicked.
 */
data class MapFeatureLayerUiState(
    val total: List<IxriRioLayoutInfo> = emptyList(),
    val searchSuggestList: List<IxriRioLayoutInfo> = emptyList(),
    val searchResult: ReportListState<IxriRioLayoutInfo> = ReportListState.Origin(),
    val focused: MapTarget? = null,
    val focusedPointClicked: MapPointData? = null
)
