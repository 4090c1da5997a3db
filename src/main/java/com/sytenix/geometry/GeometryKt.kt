package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core geometry in a new CoreElement on every read.
 */
internal val Geometry.coreElementForGeometry: CoreElement
    get() = CoreElement.fromGeometry(this.coreGeometry)
