package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object CoreElementExtensionsToPublicLambda101 : kotlin.jvm.functions.Function1<CoreElement, kotlin.Any?> {
  override operator fun invoke(element: CoreElement): kotlin.Any? {
    // The image is read from the element first.
    val valueAsImage = element.valueAsImage
    // The helper's result is returned unchanged as Any?.
    return com.sytenix.internal.coreextensions.getBitmapDrawable(valueAsImage)
  }
}
