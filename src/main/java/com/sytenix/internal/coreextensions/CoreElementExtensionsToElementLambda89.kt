/*
 * Function object mapping an untyped Geotrigger value to its CoreElement.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda89 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * The cast throws for null or any non-Geotrigger argument.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.geotriggers.getCoreElementForGeotrigger(value as com.sytenix.geotriggers.Geotrigger)
}
