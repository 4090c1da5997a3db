/*
 * Function object mapping an untyped GraphicsOverlay value to its CoreElement.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda91 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * The cast throws for null or any other type.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.mapping.view.getCoreElementForGraphicsOverlay(value as com.sytenix.mapping.view.GraphicsOverlay)
}
