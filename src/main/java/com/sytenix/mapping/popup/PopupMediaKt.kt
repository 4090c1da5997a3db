@file:JvmName("PopupMediaKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for the popup media.
 */
public val PopupMedia.coreElementForPopupMedia: CoreElement
    get() = CoreElement.fromPopupMedia(corePopupMedia)
