package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT

/**
 * Utility trace result object types represent different parts of the result:
 * results organized by utility network elements,
 * results organized by geometry,
 * results organized by functionality.
 */
public sealed class UtilityTraceResultObjectType(
  internal val coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType
) {

    /**
     * Specifies that the trace results are organized based on utility network elements.
     */
    public object UtilityElementTraceResult : UtilityTraceResultObjectType(UTILITYELEMENTTRACERESULT)

    /**
     * Specifies that the trace results are organized based on functionality such as voltage, sum of values along the path, maximum or minimum values along the path.
     */
    public object UtilityFunctionTraceResult :
        UtilityTraceResultObjectType(UTILITYFUNCTIONTRACERESULT)

    /**
     * Specifies that the trace results are grouped or organized by geometry.
     */
    public object UtilityGeometryTraceResult :
        UtilityTraceResultObjectType(UTILITYGEOMETRYTRACERESULT)

    /**
     * Maps each core object type to its singleton. An unlisted value throws
     * IllegalArgumentException, whereas UtilityTraceResultFactory returns null for an unknown
     * type.
     */
    public object Factory {
        /**
         * UtilityTraceResult.objectType calls this on every read, so a new core type needs a
         * branch here to keep that property from throwing.
         */
        public fun convertToPublic(coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType): UtilityTraceResultObjectType =
            when (coreUtilityTraceResultObjectType) {
                UTILITYELEMENTTRACERESULT -> UtilityElementTraceResult
                UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult
                UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTraceResultObjectType enum value to public type.")
            }
    }
}
