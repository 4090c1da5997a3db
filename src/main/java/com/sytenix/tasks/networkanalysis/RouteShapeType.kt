package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreRouteShapeType

/**
 * Specifies the geometry of the returned route.
 */
public sealed class RouteShapeType(
    internal val coreRouteShapeType: CoreRouteShapeType
) {

    /**
     * Directs the routing service not to return route geometry.
     */
    public object None : RouteShapeType(CoreRouteShapeType.NONE)

    /**
     * Directs the routing service to return a straight line geometry.
     */
    public object StraightLine : RouteShapeType(CoreRouteShapeType.STRAIGHTLINE)

    /**
     * Directs the routing service to return a true shape geometry with measures.
     */
    public object TrueShapeWithMeasures : RouteShapeType(CoreRouteShapeType.TRUESHAPEWITHMEASURES)

    /**
     * Maps core enum values back to the shared singleton objects, so callers can compare results
     * by identity.
     */
    internal object Factory {
        fun convertToPublic(coreRouteShapeType: CoreRouteShapeType) = when (coreRouteShapeType) {
            CoreRouteShapeType.NONE -> None
            CoreRouteShapeType.STRAIGHTLINE -> StraightLine
            // Any core value not listed here throws IllegalArgumentException instead of returning
            // null, so a new core value needs a branch here.
            CoreRouteShapeType.TRUESHAPEWITHMEASURES -> TrueShapeWithMeasures
            else -> throw IllegalArgumentException("Could not convert internal CoreRouteShapeType enum value to public type.")
        }
    }
}
