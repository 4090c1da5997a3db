package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [PopupElement] to its corresponding [CoreElement] object.
 */
internal val PopupElement.coreElementForPopupElement: CoreElement
    get() = CoreElement.fromPopupElement(this.corePopupElement)
