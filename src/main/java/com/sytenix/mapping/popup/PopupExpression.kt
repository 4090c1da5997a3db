/*
 * Holds a core popup expression created by the wrapping factory. The extension property below
 * exposes it to the core as a CoreElement.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupExpression
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupExpression internal constructor(internal val corePopupExpression: CorePopupExpression) {
    public object Factory : WrappingFactory<CorePopupExpression, PopupExpression>(::PopupExpression)
}

/**
 * Wraps the core popupExpression in a new CoreElement on every read.
 */
internal val PopupExpression.coreElementForPopupExpression: CoreElement
    get() = CoreElement.fromPopupExpression(this.corePopupExpression)
