package com.sytenix

import com.sytenix.internal.jni.CoreResourceable

/**
 * Default [Resourceable] implementation wrapping a [CoreResourceable].
 */
public class ResourceableImpl(internal val coreResourceable: CoreResourceable) :
    Resourceable
