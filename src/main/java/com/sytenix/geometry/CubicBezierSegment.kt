package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * CubicBezierSegment contains a start point, an end point and two control points.
 */
class CubicBezierSegment internal constructor(internal val coreCubicBezierSegment: CoreCubicBezierSegment) :
    Segment(coreCubicBezierSegment) {

    /**
     * Create a CubicBezierSegment.
     *
     * @param startPoint Start point of a cubic bezier.
     * @param controlPoint1 First control point of a cubic bezier.
     * @param controlPoint2 Second control point of a cubic bezier.
     * @param endPoint End point of a cubic bezier.
     * @param spatialReference Spatial reference of this cubic bezier.
     */
    constructor(
        startPoint: Point,
        controlPoint1: Point,
        controlPoint2: Point,
        endPoint: Point,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreCubicBezierSegment(
            startPoint.corePoint,
            controlPoint1.corePoint,
            controlPoint2.corePoint,
            endPoint.corePoint,
            spatialReference?.coreSpatialReference
        )
    ) {
        // Caches the caller's Point objects and spatial reference so the getters return these same
        // instances without converting back from the core segment. The start, end and spatial
        // reference caches are inherited, not declared here.
        _startPoint = startPoint
        _controlPoint1 = controlPoint1
        _controlPoint2 = controlPoint2
        _endPoint = endPoint
        _spatialReference = spatialReference
    }

    /**
     * First control point of the Bezier point set.
     */
    private var _controlPoint1: Point? = null
    val controlPoint1: Point
        get() {
            // Wraps the core control point on first read and caches it. The !! assumes the core
            // segment always reports a control point.
            return _controlPoint1
                ?: Point.Factory.convertToPublic(coreCubicBezierSegment.getControlPoint1())!!.also {
                    _controlPoint1 = it
                }
        }

    /**
     * Second control point of the Bezier point set.
     */
    private var _controlPoint2: Point? = null
    val controlPoint2: Point
        get() {
            // Same lazy wrap-and-cache as controlPoint1.
            return _controlPoint2
                ?: Point.Factory.convertToPublic(coreCubicBezierSegment.getControlPoint2())!!.also {
                    _controlPoint2 = it
                }
        }

    /**
     * Implements factory interface for [CubicBezierSegment].
     */
    internal object Factory : WrappingFactory<CoreCubicBezierSegment, CubicBezierSegment>(::CubicBezierSegment)
}
