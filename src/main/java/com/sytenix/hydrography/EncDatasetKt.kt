package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core encDataset in a new CoreElement on every read.
 */
internal val EncDataset.coreElementForEncDataset: CoreElement
    get() = CoreElement.fromENCDataset(this.coreEncDataset)
