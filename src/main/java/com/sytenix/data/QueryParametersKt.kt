package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal fun QueryParameters.getCoreElementForQueryParameters(): CoreElement {
  // Wraps the core parameters in a CoreElement so they can travel as a generic element value.
  return CoreElement.fromQueryParameters(coreQueryParameters)
}

/**
 * Wraps the core queryParameters in a new CoreElement on every read.
 */
@get:JvmName("coreElementForQueryParametersProperty")
internal val QueryParameters.coreElementForQueryParameters: CoreElement
    get() = CoreElement.fromQueryParameters(this.coreQueryParameters)
