package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Contains the information returned by a route analysis task.
 */

public class Route(internal val coreRoute: CoreRoute) {

    /**
     * Cache for routeGeometry. Null means either not read yet or no geometry, and the two can't be
     * told apart.
     */
    private var _routeGeometry: Polyline? = null

    /**
     * Gets the route geometry.
     */
    public val routeGeometry: Polyline?
        get() {
            // When the core has no geometry, nothing is cached and every read asks the core again.
            if (_routeGeometry == null) {
                // Once non-null, the same Polyline object is returned on every later read.
                _routeGeometry = Polyline.Factory.convertToPublic(coreRoute.routeGeometry)
            }
            return _routeGeometry
        }

    /**
     * Gets the total cost associated with the given attribute.
     *
     * @param attributeName The impedance attribute name
     */
    public fun getCost(attributeName: String): Double {
        return coreRoute.getCost(attributeName)
    }

    /**
     * Gets the direction maneuvers.
     */
    public val directionManeuvers: List<DirectionManeuver>
        // always returns a list (may be empty).
        get() = coreRoute.directionManeuvers.convertToPublic()

    /**
     * Cache for endTime, filled on the first read that finds a time in the core.
     */
    private var _endTime: Instant? = null

    /**
     * Gets the time the route ends.
     */
    public val endTime: Instant?
        get() {
            if (_endTime == null) {
                // A null core end time stays null, so the core is queried again on the next read.
                _endTime = coreRoute.endTime?.instant
            }
            return _endTime
        }

    /**
     * Gets the time shift between the known route end point time and its equivalent time at the intended destination
     * (the time zones offset).
     */
    public val endTimeShift: Double
        get() = coreRoute.endTimeShift

    /**
     * Gets the name given to the route.
     */
    public val routeName: String
        get() = coreRoute.routeName

    /**
     * Same scheme as endTime: only a non-null start time is cached.
     */
    private var _startTime: Instant? = null

    /**
     * Gets the time the route starts.
     */
    public val startTime: Instant?
        get() {
            if (_startTime == null) {
                _startTime = coreRoute.startTime?.instant
            }
            return _startTime
        }

    /**
     * Gets the time shift between the known route start point time and its equivalent time at the intended destination
     * (the time zones offset).
     */
    public val startTimeShift: Double
        get() = coreRoute.startTimeShift

    /**
     * Gets the returned stops.
     */
    public val stops: List<Stop>
        // always returns a list (may be empty).
        get() = coreRoute.stops.convertToPublic()

    /**
     * Gets the total length of the route in distance units.
     */
    public val totalLength: Double
        get() = coreRoute.totalLength

    /**
     * Gets the total time to complete the route in minutes.
     */
    public val totalTime: Double
        get() = coreRoute.totalTime

    /**
     * Gets the time in minutes the service estimates it will take to complete the route between stops.
     */
    public val travelTime: Double
        get() = coreRoute.travelTime

    /**
     * Gets the violation time of the route in minutes.
     */
    public val violationTime: Double
        get() = coreRoute.violationTime

    /**
     * Gets the wait time of the route in minutes.
     */
    public val waitTime: Double
        get() = coreRoute.waitTime

    /** @suppress */
    public object Factory : WrappingFactory<CoreRoute, Route>(::Route)
}
