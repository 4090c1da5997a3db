package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal fun QueryParameters.getCoreElementForQueryParameters(): CoreElement {
  // Wraps the core parameters in a CoreElement so they can travel as a generic element value.
  return CoreElement.fromQueryParameters(coreQueryParameters)
}
