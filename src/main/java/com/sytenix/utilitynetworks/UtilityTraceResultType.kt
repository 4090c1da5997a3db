/*
 * Holds one CoreUtilityTraceResultType; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultType
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTraceResultType internal constructor(internal val coreUtilityTraceResultType: CoreUtilityTraceResultType) {
    public object Factory : WrappingFactory<CoreUtilityTraceResultType, UtilityTraceResultType>(::UtilityTraceResultType)
}
