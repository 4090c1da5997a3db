/*
 * Two ways of targeting a layout entry, focus or popup, both exposing that entry through the
 * shared info property.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo

sealed class LayoutTarget(val info: IxriRioLayoutInfo) {

    data class Focus(val data: IxriRioLayoutInfo) : LayoutTarget(data)

    data class Popup(val data: IxriRioLayoutInfo) : LayoutTarget(data)
}
