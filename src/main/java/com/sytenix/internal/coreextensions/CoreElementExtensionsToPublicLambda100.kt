/*
 * Reads a CoreElement's IdInfo value and returns what IdInfo.Factory.convertToPublic makes of it.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToPublicLambda100 : kotlin.jvm.functions.Function1<CoreElement, kotlin.Any?> {
  /**
   * The result is typed Any? to fit the shared Function1 signature.
   */
  override operator fun invoke(element: CoreElement): kotlin.Any? = com.sytenix.arcgisservices.IdInfo.Factory.convertToPublic(element.valueAsIdInfo)
}
