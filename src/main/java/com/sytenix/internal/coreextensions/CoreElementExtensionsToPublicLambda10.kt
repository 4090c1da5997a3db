/*
 * Reads a CoreElement's ArcGISFeatureTable value and passes it to
 * ArcGISFeatureTable.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToPublicLambda10 : kotlin.jvm.functions.Function1<CoreElement, kotlin.Any?> {
  /**
   * Returning Any? matches the Function1 signature the ToPublic objects share.
   */
  override operator fun invoke(element: CoreElement): kotlin.Any? = com.sytenix.data.ArcGISFeatureTable.Factory.convertToPublic(element.valueAsArcGISFeatureTable)
}
