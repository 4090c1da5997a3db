package com.sytenix.location

import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.navigation.RouteTracker

/**
 * A location data source that provides location reports based on underlying location data source,
 * such as the system location. It is bound to the route tracker provided in the constructor.
 *
 * Once subscribed to the [locationChanged] flow,  regular location report will be sent to this
 * data source, which will be forwarded to the route tracker for route tracking calculations.
 * The route tracker's `LocationDataSource` is overridden by this data source to support
 * route tracking. In addition to forwarding the tracking calculations, this location data source
 * also forwards along the regular locations.
 *
 * The location data source used by this class can be overridden in its constructor.
 * If no location data source override is provided, the [SystemLocationDataSource] is used by default.
 *
 * @see RouteTracker
 * @see SystemLocationDataSource
 */
public class RouteTrackerLocationDataSource internal constructor(
    internal val coreRouteTrackerLocationDataSource: CoreRouteTrackerLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreRouteTrackerLocationDataSource) {

    /**
     * Creates a [RouteTrackerLocationDataSource] based on [locationDataSource]. If [locationDataSource]
     * is not provided, the default is [SystemLocationDataSource], which wraps the device's internal GNSS receiver.
     *
     * @param routeTracker The route tracker that receives locations.
     * @param locationDataSource  The underlying location data source to be used.
     */
    public constructor(
        routeTracker: RouteTracker,
        locationDataSource: LocationDataSource = SystemLocationDataSource()
    ) : this(
        coreRouteTrackerLocationDataSource = CoreRouteTrackerLocationDataSource(
            routeTracker.coreRouteTracker,
            locationDataSource.coreLocationDataSource
        ),
        addToCache = true
    ) {
        // Runs after the init block and after the null field initializer declared below. The
        // constructor argument is therefore what remains stored.
        _locationDataSource = locationDataSource
    }

    /**
     * The public constructor always passes true, so user-created instances register themselves
     * against their core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreRouteTrackerLocationDataSource, this)
        }
    }

    /**
     * The LocationDataSource provided in the constructor.
     */
    private var _locationDataSource: LocationDataSource? = null

    /**
     * Always succeeds without doing any work. Starting and stopping are not handled by this class.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // no-op
    }

    /**
     * Creates RouteTrackerLocationDataSource wrappers from core objects through the internal
     * constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreRouteTrackerLocationDataSource, RouteTrackerLocationDataSource>(
            constructor = ::RouteTrackerLocationDataSource
        )
}
