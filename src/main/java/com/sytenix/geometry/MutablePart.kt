package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A part of a polyline or polygon under construction (a path or a ring): its vertices in order.
 */
public class MutablePart internal constructor(internal val coreMutablePart: CoreMutablePart) {

    /**
     * Creates an empty part in [spatialReference].
     */
    public constructor(spatialReference: SpatialReference? = null) :
        this(CoreMutablePart(spatialReference?.coreSpatialReference))

    /**
     * The spatial reference of the part's vertices.
     */
    public val spatialReference: SpatialReference?
        get() = SpatialReference.Factory.convertToPublic(coreMutablePart.spatialReference)

    /**
     * The number of vertices.
     */
    public val pointCount: Int
        get() = coreMutablePart.pointCount.toInt()

    /**
     * The vertices, in order.
     */
    public val points: List<Point>
        get() = List(pointCount) { getPoint(it) }

    /**
     * The vertex at [index].
     */
    public fun getPoint(index: Int): Point = Point.Factory.convertToPublic(coreMutablePart.getPoint(index.toLong()))!!

    /**
     * Adds [point] as the last vertex.
     */
    public fun addPoint(point: Point) {
        coreMutablePart.addPoint(point.corePoint)
    }

    /**
     * Adds the vertex ([x], [y]) in the part's spatial reference.
     */
    public fun addPoint(x: Double, y: Double) {
        addPoint(Point(x, y, spatialReference))
    }

    /**
     * Replaces the vertex at [index] with [point].
     */
    public fun setPoint(index: Int, point: Point) {
        coreMutablePart.setPoint(index.toLong(), point.corePoint)
    }

    /**
     * Removes the vertex at [index].
     */
    public fun removePoint(index: Int) {
        coreMutablePart.removePoint(index.toLong())
    }

    internal object Factory : WrappingFactory<CoreMutablePart, MutablePart>(::MutablePart)
}
