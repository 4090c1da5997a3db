/*
 * Converts an Android BitmapDrawable, passed as Any?, into a CoreElement through a helper in this
 * package.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda97 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * Null or any other drawable type fails at the cast.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.internal.coreextensions.getCoreElementForBitmapDrawable(value as android.graphics.drawable.BitmapDrawable)
}
