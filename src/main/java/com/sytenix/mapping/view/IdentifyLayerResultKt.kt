package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

// Convenience property not exposed in API. Used to get the core type from a public instance.
@Suppress("UnusedReceiverParameter")
internal val IdentifyLayerResult.coreElementForIdentifyLayerResult: CoreElement
    get() = CoreElement.fromIdentifyLayerResult(coreIdentifyLayerResult)
