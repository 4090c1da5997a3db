package com.sytenix.navigation

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreTrackingDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains various measurements of distance during navigation.
 */
public class TrackingDistance(internal val coreTrackingDistance: CoreTrackingDistance) {

    /**
     * Filled on the first read of displayTextUnits. displayText and distance are read from the
     * core object each time and are not cached.
     */
    private var _displayTextUnits: LinearUnit? = null

    /**
     * The formatted distance, appropriate for presentation to the end user.
     */
    public val displayText: String
        get() = coreTrackingDistance.getDisplayText()

    /**
     * Units of the display text.
     */
    public val displayTextUnits: LinearUnit
        get() {
            // Once set, the cached units are returned. The !! throws if the core units convert to
            // null, and then nothing is stored.
            val snapshot = _displayTextUnits
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                LinearUnit.Factory.convertToPublic(coreTrackingDistance.getDisplayTextUnits())!!
            _displayTextUnits = wrapper
            return wrapper
        }

    /**
     * The numerical distance based on [displayTextUnits].
     */
    public val distance: Double
        get() = coreTrackingDistance.getDistance()

    public object Factory :
        WrappingFactory<CoreTrackingDistance, TrackingDistance>(::TrackingDistance)
}
