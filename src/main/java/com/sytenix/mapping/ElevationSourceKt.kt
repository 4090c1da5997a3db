package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core elevationSource in a new CoreElement on every read.
 */
internal val ElevationSource.coreElementForElevationSource: CoreElement
    get() = CoreElement.fromElevationSource(this.coreElevationSource)
