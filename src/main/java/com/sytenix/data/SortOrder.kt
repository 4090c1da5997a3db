/*
 * Wraps the two core sort-order values in singleton public objects that keep the core value, and
 * Factory.convertToPublic maps a core value back to its object, throwing IllegalArgumentException
 * for any value other than ascending or descending.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreSortOrder

/**
 * The order in which items are sorted.
 */
public sealed class SortOrder(internal val coreSortOrder: CoreSortOrder) {

    public object Ascending : SortOrder(CoreSortOrder.ASCENDING)

    public object Descending : SortOrder(CoreSortOrder.DESCENDING)


    public object Factory {

        public fun convertToPublic(coreSortOrder: CoreSortOrder): SortOrder =
            when (coreSortOrder) {
                CoreSortOrder.ASCENDING -> Ascending
                CoreSortOrder.DESCENDING -> Descending
                else -> throw IllegalArgumentException("Could not convert internal CoreSortOrder enum value to public type.")
            }
    }
}
