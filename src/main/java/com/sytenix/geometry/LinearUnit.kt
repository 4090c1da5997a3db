/*
 * Wraps a CoreLinearUnit in a public class whose Factory builds wrappers through the constructor.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

public class LinearUnit internal constructor(internal val coreLinearUnit: CoreLinearUnit) {
    public object Factory : WrappingFactory<CoreLinearUnit, LinearUnit>(::LinearUnit)
}
