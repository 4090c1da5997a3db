package hk.gov.alvilio.mobile.report_room.ui.map.layer

import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo

/**
 * Origin defaults to an empty list; Update always carries one.
 */
sealed class ReportListState(
    open val list: List<IxriRioLayoutInfo>,
) {
    data class Origin(
        override val list: List<IxriRioLayoutInfo> = listOf(),
    ) : ReportListState(list = list)

    data class Update(override val list: List<IxriRioLayoutInfo>) : ReportListState(list = list)
}
