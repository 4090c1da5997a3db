/*
 * Public wrapper for a CoreUtilityGeometryTraceResult that passes the same core object to its
 * UtilityTraceResult base; Factory builds instances.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityGeometryTraceResult internal constructor(internal val coreUtilityGeometryTraceResult: CoreUtilityGeometryTraceResult) :
    UtilityTraceResult(coreUtilityGeometryTraceResult) {
    public object Factory : WrappingFactory<CoreUtilityGeometryTraceResult, UtilityGeometryTraceResult>(::UtilityGeometryTraceResult)
}
