package com.sytenix.navigation

import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteTrackerLogger
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Enables logging for a [RouteTracker].
 *
 * Use [startGeodatabaseLogging] to turn logging on and [stopGeodatabaseLogging] to turn
 * logging off.
 */
public class RouteTrackerLogger(internal val coreRouteTrackerLogger: CoreRouteTrackerLogger) {

    /**
     * Holds the wrapper for locationsSpatialReference once it has been read or set, so repeated
     * reads return the same instance. The other properties go to the core object on every access.
     */
    private var _locationsSpatialReference: SpatialReference? = null

    /**
     * Creates an instance of a RouteTrackerLogger with the provided parameters.
     */
    public constructor(
        routeTracker: RouteTracker,
        folder: String
    ) : this(
        CoreRouteTrackerLogger(routeTracker.coreRouteTracker, folder)
    )

    /**
     * Path, including name, of the baseline database.
     */
    internal var baselineDatabasePath: String
        get() = coreRouteTrackerLogger.getBaselineDatabasePath()
        set(value) {
            coreRouteTrackerLogger.setBaselineDatabasePath(value)
        }

    /**
     * The polygons of the feature buffer.
     */
    internal val featureBuffer: List<Polygon>
        get() = coreRouteTrackerLogger.getFeatureBuffer().convertToPublic()

    /**
     * The polylines of the feature cache.
     */
    internal val featureCache: List<Polyline>
        get() = coreRouteTrackerLogger.getFeatureCache().convertToPublic()

    /**
     * The spatial reference of the logged locations.
     */
    internal var locationsSpatialReference: SpatialReference
        get() {
            // The first read wraps the core value and keeps it, and later reads skip the core
            // call. The !! throws if the conversion yields null, which leaves the cache empty.
            val snapshot = _locationsSpatialReference
            if (snapshot != null) {
                return snapshot
            }
            val wrapper = SpatialReference.Factory.convertToPublic(
                coreRouteTrackerLogger.getLocationsSpatialReference()
            )!!
            _locationsSpatialReference = wrapper
            return wrapper
        }
        set(value) {
            // The cache takes the caller's instance before the core object is updated, so a later
            // read returns this exact object rather than a fresh wrapper.
            _locationsSpatialReference = value
            coreRouteTrackerLogger.setLocationsSpatialReference(value.coreSpatialReference)
        }

    /**
     * Name of tracking session.
     */
    internal var sessionName: String
        get() = coreRouteTrackerLogger.getSessionName()
        set(value) {
            coreRouteTrackerLogger.setSessionName(value)
        }

    /**
     * Indicates whether a feature query is in progress.
     */
    internal val isFeatureQueryInProgress: Boolean
        get() = coreRouteTrackerLogger.getIsFeatureQueryInProgress()

    /**
     * True if a reroute task is in progress, false otherwise.
     */
    internal val isRerouteTaskInProgress: Boolean
        get() = coreRouteTrackerLogger.getIsRerouteTaskInProgress()

    /**
     * Turns logging on.
     */
    public fun startGeodatabaseLogging() {
        coreRouteTrackerLogger.startGeodatabaseLogging()
    }

    /**
     * Turns logging off.
     */
    public fun stopGeodatabaseLogging() {
        coreRouteTrackerLogger.stopGeodatabaseLogging()
    }

    /**
     * Wraps an existing core logger through the primary constructor, without creating a new one as
     * the secondary constructor does.
     */
    public object Factory : WrappingFactory<CoreRouteTrackerLogger, RouteTrackerLogger>(
        ::RouteTrackerLogger
    )
}
