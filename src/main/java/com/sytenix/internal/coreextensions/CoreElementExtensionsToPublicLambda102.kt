/*
 * Turns a CoreElement carrying an image into the value produced by getBitmapDrawable, in two steps
 * rather than one expression.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

/**
 * Reads a CoreElement's ImageFrame value and returns what ImageFrame.Factory.convertToPublic makes
 * of it.
 */
internal object CoreElementExtensionsToPublicLambda102 : kotlin.jvm.functions.Function1<CoreElement, kotlin.Any?> {
  /**
   * The result is typed Any? to fit the shared Function1 signature.
   */
  override operator fun invoke(element: CoreElement): kotlin.Any? = com.sytenix.mapping.view.ImageFrame.Factory.convertToPublic(element.valueAsImageFrame)
}
