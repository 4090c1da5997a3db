/*
 * Exposes a popup attachment's core object as a generic core element.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Converts again on every read; the result is not cached.
 */
internal val PopupAttachment.coreElementForPopupAttachment: CoreElement
    get() = CoreElement.fromPopupAttachment(corePopupAttachment)
