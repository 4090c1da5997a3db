/*
 * Holds one CoreUtilityTraversability; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversability
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTraversability internal constructor(internal val coreUtilityTraversability: CoreUtilityTraversability) {
    public object Factory : WrappingFactory<CoreUtilityTraversability, UtilityTraversability>(::UtilityTraversability)
}
