package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core layer in a new CoreElement on every read.
 */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(this.coreLayer)
