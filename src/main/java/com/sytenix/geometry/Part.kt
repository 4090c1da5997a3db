package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A part of a finished polyline or polygon (a path or a ring): its vertices in order.
 */
public class Part internal constructor(internal val coreImmutablePart: CoreImmutablePart) {

    /**
     * The spatial reference of the part's vertices.
     */
    public val spatialReference: SpatialReference?
        get() = SpatialReference.Factory.convertToPublic(coreImmutablePart.spatialReference)

    /**
     * The number of vertices.
     */
    public val pointCount: Int
        get() = coreImmutablePart.pointCount.toInt()

    /**
     * The vertices, in order.
     */
    public val points: List<Point>
        get() = List(pointCount) { getPoint(it) }

    /**
     * The vertex at [index].
     */
    public fun getPoint(index: Int): Point = Point.Factory.convertToPublic(coreImmutablePart.getPoint(index.toLong()))!!

    internal object Factory : WrappingFactory<CoreImmutablePart, Part>(::Part)
}
