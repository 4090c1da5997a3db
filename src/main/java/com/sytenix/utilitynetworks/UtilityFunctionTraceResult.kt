/*
 * Public wrapper for a CoreUtilityFunctionTraceResult that passes the same core object to its
 * UtilityTraceResult base; Factory builds instances.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityFunctionTraceResult internal constructor(internal val coreUtilityFunctionTraceResult: CoreUtilityFunctionTraceResult) :
    UtilityTraceResult(coreUtilityFunctionTraceResult) {
    public object Factory : WrappingFactory<CoreUtilityFunctionTraceResult, UtilityFunctionTraceResult>(::UtilityFunctionTraceResult)
}
