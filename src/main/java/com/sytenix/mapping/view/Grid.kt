package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid

/**
 * A grid drawn over a map view (latitude-longitude, MGRS, UTM or USNG).
 */
public sealed class Grid(internal val coreGrid: CoreGrid) {

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreGrid: CoreGrid?): Grid? = when (coreGrid) {
            is CoreLatitudeLongitudeGrid -> LatitudeLongitudeGrid.Factory.convertToPublic(coreGrid)
            else -> null
        }
    }
}
