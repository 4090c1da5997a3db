/*
 * Wraps a core annotation sublayer for public use; Factory builds wrappers from core sublayers,
 * and an internal extension property turns a wrapper back into a CoreElement.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreAnnotationSublayer
import com.sytenix.internal.wrapping.WrappingFactory

public class AnnotationSublayer internal constructor(internal val coreAnnotationSublayer: CoreAnnotationSublayer) {
    public object Factory : WrappingFactory<CoreAnnotationSublayer, AnnotationSublayer>(::AnnotationSublayer)
}

/**
 * Wraps the core annotationSublayer in a new CoreElement on every read.
 */
internal val AnnotationSublayer.coreElementForAnnotationSublayer: CoreElement
    get() = CoreElement.fromAnnotationSublayer(this.coreAnnotationSublayer)
