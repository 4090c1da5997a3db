package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the results of a route analysis operation.
 */
public class RouteResult(
    internal val coreRouteResult: CoreRouteResult
) {

    /**
     * The locale of the directions in this result.
     */
    public val directionsLanguage: String
        get() = coreRouteResult.directionsLanguage

    /**
     * Error and warning messages of Route result.
     */
    public val messages: List<String>
        get() = coreRouteResult.messages.convertToPublic()

    /**
     * The point barriers of this route result.
     */
    public val pointBarriers: List<PointBarrier>
        get() = coreRouteResult.pointBarriers.convertToPublic()

    /**
     * The polygon barriers of this route result.
     */
    public val polygonBarriers: List<PolygonBarrier>
        get() = coreRouteResult.polygonBarriers.convertToPublic()

    /**
     * The polyline barriers of this route result.
     */
    public val polylineBarriers: List<PolylineBarrier>
        get() = coreRouteResult.polylineBarriers.convertToPublic()

    /**
     * The routes of this route result.
     */
    public val routes: List<Route>
        get() = coreRouteResult.routes.convertToPublic()

    /**
     * Every property reads through to coreRouteResult on each access, and this class caches
     * nothing, so two reads of the same list can return different list instances.
     */
    public object Factory: WrappingFactory<CoreRouteResult, RouteResult>({ RouteResult(it) })
}
