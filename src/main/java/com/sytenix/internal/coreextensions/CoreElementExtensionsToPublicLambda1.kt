/*
 * Works in the reverse direction, reading a CoreElement's AggregateField value and passing it to
 * AggregateField.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToPublicLambda1 : kotlin.jvm.functions.Function1<CoreElement, kotlin.Any?> {
  /**
   * Returning Any? matches the Function1 signature the ToPublic objects share.
   */
  override operator fun invoke(element: CoreElement): kotlin.Any? = com.sytenix.mapping.reduction.AggregateField.Factory.convertToPublic(element.valueAsAggregateField)
}
