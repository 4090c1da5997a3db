package com.sytenix.navigation

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreTrackingProgress
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of values that measure the current progress of a [RouteTracker] over a given route.
 */
public class TrackingProgress(internal val coreTrackingProgress: CoreTrackingProgress) {

    /**
     * Caches for the object-valued properties, each filled on its first read and never cleared.
     * remainingTime is read from the core object on every access.
     */
    private var _remainingDistance: TrackingDistance? = null
    private var _remainingGeometry: Polyline? = null
    private var _traversedGeometry: Polyline? = null

    /**
     * Remaining distance from the current location to the current route destination, including details such as the units, value, and display text.
     */
    public val remainingDistance: TrackingDistance
        get() {
            // Returns the cached wrapper if there is one, and otherwise wraps the core value,
            // stores it and returns it. The !! throws before storing if the conversion gives null.
            val snapshot = _remainingDistance
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                TrackingDistance.Factory.convertToPublic(coreTrackingProgress.getRemainingDistance())!!
            _remainingDistance = wrapper
            return wrapper
        }

    /**
     * Remaining geometry of the current route from the current location to the current route destination.
     */
    public val remainingGeometry: Polyline
        get() {
            val snapshot = _remainingGeometry
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                Polyline.Factory.convertToPublic(coreTrackingProgress.getRemainingGeometry())!!
            _remainingGeometry = wrapper
            return wrapper
        }

    /**
     * Estimated remaining time to the provided route destination.
     */
    public val remainingTime: Double
        get() = coreTrackingProgress.getRemainingTime()

    /**
     * A polyline representing a part of the path along a route traversed by the current location.
     */
    public val traversedGeometry: Polyline
        get() {
            val snapshot = _traversedGeometry
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                Polyline.Factory.convertToPublic(coreTrackingProgress.getTraversedGeometry())!!
            _traversedGeometry = wrapper
            return wrapper
        }

    public object Factory :
        WrappingFactory<CoreTrackingProgress, TrackingProgress>(::TrackingProgress)
}
