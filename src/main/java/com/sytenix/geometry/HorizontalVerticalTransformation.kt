/*
 * Wraps a CoreHorizontalVerticalTransformation as a public DatumTransformation and passes the same
 * core object to the base class. Factory builds wrappers through the constructor.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.wrapping.WrappingFactory

public class HorizontalVerticalTransformation internal constructor(internal val coreHorizontalVerticalTransformation: CoreHorizontalVerticalTransformation) :
    DatumTransformation(coreHorizontalVerticalTransformation) {
    public object Factory : WrappingFactory<CoreHorizontalVerticalTransformation, HorizontalVerticalTransformation>(::HorizontalVerticalTransformation)
}
