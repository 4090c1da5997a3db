/*
 * Polygon wraps a core polygon. Its public constructor goes through a PolygonBuilder instead of
 * building the core object directly.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A closed area made of rings of points.
 */
public class Polygon internal constructor(
    internal val corePolygon: CorePolygon
) : Multipart(corePolygon) {

    /**
     * Builds a polygon from the points with a PolygonBuilder, and then takes the core polygon out
     * of the geometry that the builder returns.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(PolygonBuilder(points, spatialReference).toGeometry().corePolygon)

    public fun toPolyline(): Polyline = Polyline.Factory.convertToPublic(corePolygon.toPolyline())!!

    internal object Factory : WrappingFactory<CorePolygon, Polygon>(::Polygon)
}
