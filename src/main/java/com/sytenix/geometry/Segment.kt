package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegment

/**
 * Segment is a one-dimensional primitive. A Segment can be a line segment, an
 * elliptic arc or a Bezier curve depending upon the SegmentType. All segments
 * have a start and end point.
 */
public sealed class Segment(internal val coreSegment: CoreSegment) {

    /**
     * Converted on every read with no caching. An unmapped core type throws from the Factory.
     */
    internal val objectType: SegmentType
        get() = SegmentType.Factory.convertToPublic(coreSegment.objectType)

    /**
     * Cache for endPoint, filled on first read. After that the core segment is not asked again.
     */
    internal lateinit var _endPoint: Point
    /**
     * Unlike the lateinit caches, a null value is not remembered, so every read returns to the
     * core while the spatial reference is null.
     */
    internal var _spatialReference: SpatialReference? = null
    internal lateinit var _startPoint: Point

    /**
     * True if this segment is a curve, false otherwise.
     */
    public val isCurve: Boolean
        get() = coreSegment.isCurve

    /**
     * True if this Segment is closed, False otherwise. A closed
     * segment's start and endpoint coincide.
     */
    public val isClosed: Boolean
        get() = coreSegment.isClosed

    /**
     * The end point of this segment.
     */
    public val endPoint: Point
        get() = if (this::_endPoint.isInitialized) _endPoint else {
            // The `!!` assumes the core always has an end point. A null result throws
            // NullPointerException here.
            _endPoint = Point.Factory.convertToPublic(coreSegment.endPoint)!!
            _endPoint
        }

    /**
     * The start point of this segment.
     */
    public val startPoint: Point
        get() = if (this::_startPoint.isInitialized) _startPoint else {
            _startPoint = Point.Factory.convertToPublic(coreSegment.startPoint)!!
            _startPoint
        }

    /**
     * The spatial reference of this segment.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreSegment.spatialReference)
            .also { _spatialReference = it }

    /**
     * Equality follows the wrapped core segment, so two separate wrappers around equal core
     * segments compare equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        null -> false
        is Segment -> (coreSegment == other.coreSegment)
        else -> false
    }

    /**
     * Uses the same core object as equals so that the two stay consistent. The core hash is
     * narrowed with toInt.
     */
    override fun hashCode(): Int = coreSegment.hash.toInt()

    internal object Factory : SegmentFactory()
}
