package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

/**
 * What a map feature layer asks its [ReportMapViewModel] to do.
 */
sealed class MapIntent {
    data class FocusPoint(val point: MapPointData) : MapIntent()

    data class PointClicked(val point: MapPointData) : MapIntent()

    data class Select(val point: MapPointData) : MapIntent()

    data class Search(val query: String) : MapIntent()

    object Recenter : MapIntent()
}
