package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core location in a new CoreElement on every read.
 */
internal val Location.coreElementForLocation: CoreElement
    get() = CoreElement.fromLocation(this.coreLocation)
