/*
 * Casts an untyped value to AggregationFeatureReduction and returns the CoreElement produced by
 * that type's conversion function.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToElementLambda9 : kotlin.jvm.functions.Function1<kotlin.Any?, com.sytenix.internal.jni.CoreElement> {
  /**
   * Any other type, or null, makes the cast throw.
   */
  override operator fun invoke(value: kotlin.Any?): CoreElement = com.sytenix.mapping.reduction.getCoreElementForAggregationFeatureReduction(value as com.sytenix.mapping.reduction.AggregationFeatureReduction)
}
