package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] wrapper of this [SubtypeSublayer]'s [CoreSubtypeSublayer].
 **/
internal val SubtypeSublayer.coreElementForSubtypeSublayer: CoreElement
    get() = CoreElement.fromSubtypeSublayer(this.coreSubtypeSublayer)
