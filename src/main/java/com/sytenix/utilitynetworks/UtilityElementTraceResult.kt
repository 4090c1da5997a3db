/*
 * Public wrapper for a CoreUtilityElementTraceResult that passes the same core object to its
 * UtilityTraceResult base; Factory builds instances.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityElementTraceResult internal constructor(internal val coreUtilityElementTraceResult: CoreUtilityElementTraceResult) :
    UtilityTraceResult(coreUtilityElementTraceResult) {
    public object Factory : WrappingFactory<CoreUtilityElementTraceResult, UtilityElementTraceResult>(::UtilityElementTraceResult)
}
