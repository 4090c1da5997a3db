/*
 * Wraps a native segment in its public subclass by dispatching on the native segment type to that
 * subclass's own factory; Segment.Factory inherits this dispatch.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.jni.CoreSegment
import com.sytenix.internal.jni.CoreSegmentType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class SegmentFactory : ArcGISFactory<CoreSegment, Segment>() {
    override fun convertToPublic(coreObject: CoreSegment?): Segment? {
        var segment: Segment? = null
        coreObject?.let {
            // A null input, or a type no branch matches such as UNKNOWN, returns null; each
            // matched branch casts to the concrete native class and asserts a non-null result.
            when (coreObject.objectType) {
                CoreSegmentType.CUBICBEZIERSEGMENT -> segment = CubicBezierSegment.Factory.convertToPublic(coreObject as CoreCubicBezierSegment?)!!
                CoreSegmentType.ELLIPTICARCSEGMENT -> segment = EllipticArcSegment.Factory.convertToPublic(coreObject as CoreEllipticArcSegment?)!!
                CoreSegmentType.LINESEGMENT ->segment = LineSegment.Factory.convertToPublic(coreObject as CoreLineSegment?)!!
                else -> {}
            }
        }
        return segment
    }
}
