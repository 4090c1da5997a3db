/*
 * Function object mapping an untyped ImageFrame value to its CoreElement.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda98 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * The cast throws for null or any non-ImageFrame argument.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.mapping.view.getCoreElementForImageFrame(value as com.sytenix.mapping.view.ImageFrame)
}
