/*
 * Function object that converts an untyped value to a CoreElement by treating it as a
 * GeoPackageRaster.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda84 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * The cast throws on null or on any other type.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.raster.getCoreElementForGeoPackageRaster(value as com.sytenix.raster.GeoPackageRaster)
}
