/*
 * Casts an untyped value to IdentifyGraphicsOverlayResult and returns the CoreElement built by
 * that type's conversion function.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda94 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * Null or another type makes the cast throw.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.mapping.view.getCoreElementForIdentifyGraphicsOverlayResult(value as com.sytenix.mapping.view.IdentifyGraphicsOverlayResult)
}
