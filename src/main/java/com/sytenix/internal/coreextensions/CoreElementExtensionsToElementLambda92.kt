/*
 * Converts an untyped Guid to a CoreElement using a helper from this same package.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda92 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * Null or a non-Guid argument fails at the cast.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.internal.coreextensions.getCoreElementForGuid(value as com.sytenix.Guid)
}
