/*
 * Singleton converter from Any? to CoreElement for GeoprocessingFeatureSet values, delegating to
 * that type's package-level getCoreElementFor function.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda85 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * A null or differently typed argument makes the cast throw before delegation.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.tasks.geoprocessing.geoprocessingparameters.getCoreElementForGeoprocessingFeatureSet(value as com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet)
}
