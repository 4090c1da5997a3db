/*
 * Wraps a core trace result in the public subclass that matches its object type, by handing it to
 * that subclass's own factory. UtilityTraceResult.Factory inherits this class, so element,
 * function and geometry results all come through one convertToPublic call.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class UtilityTraceResultFactory : ArcGISFactory<CoreUtilityTraceResult, UtilityTraceResult>() {
  override fun convertToPublic(coreObject: CoreUtilityTraceResult?): UtilityTraceResult? {
    var utilityTraceResult: UtilityTraceResult? = null
    // A null core object skips the dispatch, so the method returns null.
    coreObject?.let {
      // Each branch casts to the core class that its object type names, so the type and the class
      // must agree; an unlisted type leaves the result null.
      when (coreObject.objectType) {
        CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT ->
          utilityTraceResult = UtilityElementTraceResult.Factory.convertToPublic(
            coreObject = it as CoreUtilityElementTraceResult
          )!!
        CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT ->
          utilityTraceResult = UtilityFunctionTraceResult.Factory.convertToPublic(
            coreObject = it as CoreUtilityFunctionTraceResult
          )!!
        CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT ->
          utilityTraceResult = UtilityGeometryTraceResult.Factory.convertToPublic(
            coreObject = it as CoreUtilityGeometryTraceResult
          )!!
        else -> { /* No-op */
        }
      }
    }
    return utilityTraceResult
  }
}
