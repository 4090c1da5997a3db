package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core popup in a new CoreElement on every read.
 */
internal val Popup.coreElementForPopup: CoreElement
    get() = CoreElement.fromPopup(this.corePopup)
