package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core graphicsOverlay in a new CoreElement on every read.
 */
internal val GraphicsOverlay.coreElementForGraphicsOverlay: CoreElement
    get() = CoreElement.fromGraphicsOverlay(this.coreGraphicsOverlay)
