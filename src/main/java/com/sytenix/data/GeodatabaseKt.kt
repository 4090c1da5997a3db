package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core geodatabase in a new CoreElement on every read.
 */
internal val Geodatabase.coreElementForGeodatabase: CoreElement
    get() = CoreElement.fromGeodatabase(this.coreGeodatabase)
