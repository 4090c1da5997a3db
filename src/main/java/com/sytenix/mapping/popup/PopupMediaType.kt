package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupMediaType

/**
 * The type of media.
 */
public sealed class PopupMediaType(
    internal val corePopupMediaType: CorePopupMediaType) {

    /**
     * Image.
     */
    public object Image : PopupMediaType(CorePopupMediaType.IMAGE)

    /**
     * Bar chart.
     */
    public object BarChart : PopupMediaType(CorePopupMediaType.BARCHART)

    /**
     * Column chart.
     */
    public object ColumnChart : PopupMediaType(CorePopupMediaType.COLUMNCHART)

    /**
     * Line chart.
     */
    public object LineChart : PopupMediaType(CorePopupMediaType.LINECHART)

    /**
     * Pie chart.
     */
    public object PieChart : PopupMediaType(CorePopupMediaType.PIECHART)

    /**
     * Unknown.
     */
    public object Unknown : PopupMediaType(CorePopupMediaType.UNKNOWN)

    /**
     * Contains a range of utility functions for converting between public and internal types.
     */
    public object Factory {
        /**
         * Converts the internal [CorePopupMediaType] to the public [PopupMediaType].
         */
        public fun convertToPublic(corePopupMediaType: CorePopupMediaType): PopupMediaType {
            // Each core constant maps to a singleton object, so callers can compare results by
            // identity. A core value missing from these branches throws IllegalArgumentException
            // rather than becoming Unknown, so any new core constant needs its own branch here.
            return when (corePopupMediaType) {
                CorePopupMediaType.IMAGE -> PopupMediaType.Image
                CorePopupMediaType.BARCHART -> PopupMediaType.BarChart
                CorePopupMediaType.COLUMNCHART -> PopupMediaType.ColumnChart
                CorePopupMediaType.LINECHART -> PopupMediaType.LineChart
                CorePopupMediaType.PIECHART -> PopupMediaType.PieChart
                CorePopupMediaType.UNKNOWN -> PopupMediaType.Unknown
                else -> throw IllegalArgumentException("Could not convert internal CorePopupMediaType enum value to public type.")
            }
        }
    }
}
