/*
 * Point wraps a core point object, and every property reads straight from it with nothing cached.
 * Both public constructors pass the optional spatial reference's core object, or null when none is
 * given.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A location given by x and y (and optionally z and m) in a spatial reference.
 */
public class Point internal constructor(internal val corePoint: CorePoint) : Geometry(corePoint) {

    public constructor(x: Double, y: Double, spatialReference: SpatialReference? = null) :
        this(CorePoint(x, y, spatialReference?.coreSpatialReference))

    public constructor(x: Double, y: Double, z: Double, spatialReference: SpatialReference? = null) :
        this(CorePoint(x, y, z, spatialReference?.coreSpatialReference))

    public val x: Double
        get() = corePoint.x

    public val y: Double
        get() = corePoint.y

    /**
     * The value is null when the core point has no z value, so 0.0 is never returned in place of a
     * missing one.
     */
    public val z: Double?
        get() = if (corePoint.hasZ) corePoint.z else null

    /**
     * The value is null when the core point has no m value, in the same way as z.
     */
    public val m: Double?
        get() = if (corePoint.hasM) corePoint.m else null

    internal object Factory : WrappingFactory<CorePoint, Point>(::Point)
}
