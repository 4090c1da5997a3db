package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core contingency in a new CoreElement on every read.
 */
internal val Contingency.coreElementForContingency: CoreElement
    get() = CoreElement.fromContingency(this.coreContingency)
