package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core arcGISSublayer in a new CoreElement on every read.
 */
internal val ArcGISSublayer.coreElementForArcGISSublayer: CoreElement
    get() = CoreElement.fromArcGISSublayer(this.coreArcGISSublayer)
