package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core symbol in a new CoreElement on every read.
 */
internal val Symbol.coreElementForSymbol: CoreElement
    get() = CoreElement.fromSymbol(this.coreSymbol)
