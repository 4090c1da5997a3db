package com.sytenix.navigation

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTrackingStatus
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult

/**
 * A data object which contains the current state of a [RouteTracker] object.
 */
public class TrackingStatus(
    internal val coreTrackingStatus: CoreTrackingStatus,
    addToCache: Boolean,
) {
    /**
     * Object-valued properties are wrapped once and cached here. Scalar, enum, list and flag
     * properties go to the core object on each read.
     */
    private var _destinationProgress: TrackingProgress? = null
    private var _displayLocation: Location? = null
    private var _locationOnRoute: Location? = null
    private var _maneuverProgress: TrackingProgress? = null
    private var _routeProgress: TrackingProgress? = null
    private var _routeResult: RouteResult? = null

    /**
     * When addToCache is true, the new wrapper registers itself with Factory under
     * coreTrackingStatus. When it is false, the wrapper is built without that registration.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTrackingStatus, this)
        }
    }

    /**
     * The index of the current maneuver being traversed.
     */
    public val currentManeuverIndex: Int
        get() = coreTrackingStatus.getCurrentManeuverIndex().toInt()

    /**
     * A set of measures of the current progress over the remaining portion of a route
     * until the current destination is reached.
     */
    public val destinationProgress: TrackingProgress
        get() {
            // The same progress wrapper is returned on every later read. The !! throws if the core
            // value converts to null, and the cache stays empty.
            val snapshot = _destinationProgress
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                TrackingProgress.Factory.convertToPublic(coreTrackingStatus.getDestinationProgress())!!
            _destinationProgress = wrapper
            return wrapper
        }

    /**
     * The status of a [RouteTracker] arriving at the destination.
     */
    public val destinationStatus: DestinationStatus
        get() = DestinationStatus.Factory.convertToPublic(coreTrackingStatus.getDestinationStatus())

    /**
     * The location to be displayed on the map.
     */
    public val displayLocation: Location
        get() {
            val snapshot = _displayLocation
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                Location.Factory.convertToPublic(coreTrackingStatus.getDisplayLocation())!!
            _displayLocation = wrapper
            return wrapper
        }

    /**
     * The location on the route.
     */
    public val locationOnRoute: Location
        get() {
            val snapshot = _locationOnRoute
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                Location.Factory.convertToPublic(coreTrackingStatus.getLocationOnRoute())!!
            _locationOnRoute = wrapper
            return wrapper
        }

    /**
     * A set of measures of the current progress over the current maneuver of the route.
     */
    public val maneuverProgress: TrackingProgress
        get() {
            val snapshot = _maneuverProgress
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                TrackingProgress.Factory.convertToPublic(coreTrackingStatus.getManeuverProgress())!!
            _maneuverProgress = wrapper
            return wrapper
        }

    /**
     * Number of destinations remaining.
     */
    public val remainingDestinationCount: Int
        get() = coreTrackingStatus.getRemainingDestinationCount()

    /**
     * A set of measures of the current progress over the whole route from start to finish.
     */
    public val routeProgress: TrackingProgress
        get() {
            val snapshot = _routeProgress
            if (snapshot != null) {
                return snapshot
            }
            val wrapper =
                TrackingProgress.Factory.convertToPublic(coreTrackingStatus.getRouteProgress())!!
            _routeProgress = wrapper
            return wrapper
        }

    /**
     * The result of the route tracked by the [RouteTracker].
     */
    public val routeResult: RouteResult
        get() {
            val snapshot = _routeResult
            if (snapshot != null) {
                return snapshot
            }
            // Here the !! sits on the assignment rather than the conversion. A null result throws
            // before anything is cached, and the check smart-casts wrapper so it can be returned
            // as non-null.
            val wrapper = RouteResult.Factory.convertToPublic(coreTrackingStatus.getRouteResult())
            _routeResult = wrapper!!
            return wrapper
        }

    /**
     * The indexes of the stops at the next destination.
     */
    public val stopIndexesAtNextDestination: List<Int>
        get() = coreTrackingStatus.getStopIndexesAtNextDestination().convertToPublic()

    /**
     * True if approaching the final destination.
     */
    public val isApproachingFinalDestination: Boolean
        get() = coreTrackingStatus.getApproachingFinalDestination()

    /**
     * True if the [RouteTracker] is calculating a route.
     */
    public val isCalculatingRoute: Boolean
        get() = coreTrackingStatus.getIsRouteCalculating()

    /**
     * True if the current location is on the route.
     */
    public val isOnRoute: Boolean
        get() = coreTrackingStatus.getIsOnRoute()

    /**
     * The constructor reference has two parameters, the core object and addToCache, which matches
     * the caching factory's constructor type.
     */
    public object Factory :
        WrapperCachingFactory<CoreTrackingStatus, TrackingStatus>(::TrackingStatus)
}
