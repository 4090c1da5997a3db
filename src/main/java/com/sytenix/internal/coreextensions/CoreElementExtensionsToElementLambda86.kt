/*
 * Singleton converter from Any? to CoreElement for GeoprocessingParameter values, delegating to
 * that type's package-level getCoreElementFor function.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda86 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * A null or differently typed argument makes the cast throw before delegation.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.tasks.geoprocessing.geoprocessingparameters.getCoreElementForGeoprocessingParameter(value as com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter)
}
