package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegmentType

/**
 * Type of segment.
 */
public sealed class SegmentType(internal val coreSegmentType: CoreSegmentType) {

    /**
     * Line segment. This segment defines a calculated line between two points.
     */
    public object LineSegment : SegmentType(CoreSegmentType.LINESEGMENT)

    /**
     * Cubic Bezier segment. This segment defines a parametric curve using two
     * anchor points and two control points.
     */
    public object CubicBezierSegment : SegmentType(CoreSegmentType.CUBICBEZIERSEGMENT)

    /**
     * Elliptic arc segment. This segment defines a circle or ellipse between two
     * points.
     */
    public object EllipticArcSegment :
        SegmentType(CoreSegmentType.ELLIPTICARCSEGMENT)

    /**
     * Unknown segment. This type is used when Geometry types have been added
     * to the SDK, but are not handled by this deployment.
     */
    public object Unknown : SegmentType(CoreSegmentType.UNKNOWN)

    internal object Factory {
        /**
         * A core value not listed here throws IllegalArgumentException instead of falling back to
         * Unknown. Only CoreSegmentType.UNKNOWN maps to Unknown.
         */
        fun convertToPublic(coreSegmentType: CoreSegmentType): SegmentType = when (coreSegmentType) {
            CoreSegmentType.UNKNOWN -> Unknown
            CoreSegmentType.LINESEGMENT -> LineSegment
            CoreSegmentType.CUBICBEZIERSEGMENT -> CubicBezierSegment
            CoreSegmentType.ELLIPTICARCSEGMENT -> EllipticArcSegment
            else -> throw IllegalArgumentException("Could not convert internal CoreSegmentType enum value to public type.")
        }
    }

}
