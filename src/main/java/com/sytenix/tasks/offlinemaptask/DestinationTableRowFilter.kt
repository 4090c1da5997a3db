package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDestinationTableRowFilter

/**
 * Defines which rows of a destination table are selected for offline map jobs.
 */
public sealed class DestinationTableRowFilter(
    internal val coreDestinationTableRowFilter: CoreDestinationTableRowFilter
) {

    /**
     * All rows are selected.
     */
    public object All : DestinationTableRowFilter(CoreDestinationTableRowFilter.ALL)

    /**
     * Only related rows are selected.
     */
    public object RelatedOnly : DestinationTableRowFilter(CoreDestinationTableRowFilter.RELATEDONLY)

    internal object Factory {

        /**
         * Returns the shared singleton, so results compare by identity. Keep the branches in step
         * with the constructor arguments; any other core value throws IllegalArgumentException.
         */
        fun convertToPublic(coreDestinationTableRowFilter: CoreDestinationTableRowFilter): DestinationTableRowFilter {
            return when (coreDestinationTableRowFilter) {
                CoreDestinationTableRowFilter.ALL -> All
                CoreDestinationTableRowFilter.RELATEDONLY -> RelatedOnly
                else -> throw IllegalArgumentException("Could not convert internal CoreDestinationTableRowFilter enum value to public type.")
            }
        }
    }
}
