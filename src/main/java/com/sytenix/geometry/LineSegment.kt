/*
 * Wraps a CoreLineSegment as a public Segment and hands the same core object to the base class.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.wrapping.WrappingFactory

public class LineSegment internal constructor(internal val coreLineSegment: CoreLineSegment) :
    Segment(coreLineSegment) {
    public object Factory : WrappingFactory<CoreLineSegment, LineSegment>(::LineSegment)
}
