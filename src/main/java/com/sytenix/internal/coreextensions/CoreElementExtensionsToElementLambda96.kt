/*
 * Function object mapping an untyped IdInfo value to its CoreElement.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda96 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * The cast throws for null or any non-IdInfo argument.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.arcgisservices.getCoreElementForIdInfo(value as com.sytenix.arcgisservices.IdInfo)
}
