package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A closest facility route.
 *
 */
public class ClosestFacilityRoute internal constructor(coreClosestFacilityRoute: CoreClosestFacilityRoute) {
    /**
     * Wrapper objects are kept after the first non-null read, so repeated access returns the same
     * instance instead of converting again.
     */
    private var _endTime: Instant? = null
    private var _routeGeometry: Polyline? = null
    private var _startTime: Instant? = null

    /**
     * The total cost for the specified cost attribute for this route.
     */
    public fun getCost(attributeName: String): Double {
        return coreClosestFacilityRoute.getCost(attributeName)
    }

    /**
     * The type of the curb approach at arrival.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.arrivalCurbApproach)

    /**
     * The type of the curb approach at departure.
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.departureCurbApproach)

    /**
     * List of direction maneuvers.
     */
    public val directionManeuvers: List<DirectionManeuver>
        get() = coreClosestFacilityRoute.directionManeuvers.convertToPublic()

    /**
     * The ending date and time.
     */
    public val endTime: Instant?
        get() {
            // Only a non-null value is cached; a missing time is asked for again on the next access.
            return _endTime ?: coreClosestFacilityRoute.endTime?.instant.also { _endTime = it }
        }

    /**
     * The end time shift of the route.
     */
    public fun getEndTimeShift(): Double {
        // Numeric values are read from the core object on every call and are never cached.
        return coreClosestFacilityRoute.endTimeShift
    }

    /**
     * The route geometry.
     */
    public val routeGeometry: Polyline?
        get() {
            // A null geometry is not cached either, so each access tries the conversion again
            // until a value comes back.
            return _routeGeometry ?: Polyline.Factory.convertToPublic(coreClosestFacilityRoute.routeGeometry)
                .also { _routeGeometry = it }
        }

    /**
     * The starting date and time.
     */
    public val startTime: Instant?
        get() {
            // Only a non-null value is cached; a missing time is asked for again on the next access.
            return _startTime ?: coreClosestFacilityRoute.startTime?.instant.also { _startTime = it }
        }

    /**
     * The start time shift of the route.
     */
    public fun getStartTimeShift(): Double {
        return coreClosestFacilityRoute.startTimeShift
    }

    /**
     * The total length of the route.
     */
    public fun getTotalLength(): Double {
        return coreClosestFacilityRoute.totalLength
    }

    /**
     * The total time of the route.
     */
    public fun getTotalTime(): Double {
        return coreClosestFacilityRoute.totalTime
    }

    /**
     * The travel time of the route.
     */
    public fun getTravelTime(): Double {
        return coreClosestFacilityRoute.travelTime
    }

    /**
     * Set in the init block below; every getter without a cached value reads through this object.
     */
    internal val coreClosestFacilityRoute: CoreClosestFacilityRoute

    init {
        this.coreClosestFacilityRoute = coreClosestFacilityRoute
    }

    /**
     * Builds public route wrappers from core objects through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreClosestFacilityRoute, ClosestFacilityRoute>(
        ::ClosestFacilityRoute)
}
