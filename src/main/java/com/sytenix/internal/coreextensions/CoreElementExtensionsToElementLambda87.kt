/*
 * Turns an Any? holding a GeoprocessingParameterInfo into a CoreElement through the matching
 * getCoreElementFor function.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda87 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * Null or a mismatched type fails at the cast.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.tasks.geoprocessing.getCoreElementForGeoprocessingParameterInfo(value as com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo)
}
