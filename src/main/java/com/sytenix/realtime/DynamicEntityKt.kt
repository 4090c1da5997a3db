package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core dynamicEntity in a new CoreElement on every read.
 */
internal val DynamicEntity.coreElementForDynamicEntity: CoreElement
    get() = CoreElement.fromDynamicEntity(this.coreDynamicEntity)
