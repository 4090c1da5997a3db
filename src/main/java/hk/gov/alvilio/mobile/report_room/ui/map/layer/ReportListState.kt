/*
 * Wraps a list of items as either an initial Origin state, empty by default, or an Update.
 */
package hk.gov.alvilio.mobile.report_room.ui.map.layer

sealed class ReportListState<T>(
    open val items: List<T>,
) {
    data class Origin<T>(
        override val items: List<T> = listOf(),
    ) : ReportListState<T>(items = items)

    data class Update<T>(override val items: List<T>) : ReportListState<T>(items = items)
}
