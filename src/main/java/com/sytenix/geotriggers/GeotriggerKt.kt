package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreElement

/**
 * Provides the internal core implementation of [Element] for a [Geotrigger]
 */
internal val Geotrigger.coreElementForGeotrigger: CoreElement
    get() = CoreElement.fromGeotrigger(coreGeotrigger)
