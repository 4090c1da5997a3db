/*
 * Marks a map point as focused or popped up; both variants override data, so callers can read it
 * without checking which variant they hold.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

sealed class MapTarget(open val data: MapPointData) {

    data class Focus(override val data: MapPointData) : MapTarget(data)

    data class Popup(override val data: MapPointData) : MapTarget(data)
}
