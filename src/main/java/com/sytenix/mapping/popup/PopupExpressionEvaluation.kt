/*
 * Holds a core popup expression evaluation built by the wrapping factory. The extension property
 * below gives that core object to the core as a CoreElement.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupExpressionEvaluation
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupExpressionEvaluation internal constructor(internal val corePopupExpressionEvaluation: CorePopupExpressionEvaluation) {
    /**
     * The factory takes the internal constructor, whose parameter is non-null, so each wrapper
     * holds an existing core object.
     */
    public object Factory : WrappingFactory<CorePopupExpressionEvaluation, PopupExpressionEvaluation>(::PopupExpressionEvaluation)
}

/**
 * Wraps the core popupExpressionEvaluation in a new CoreElement on every read.
 */
internal val PopupExpressionEvaluation.coreElementForPopupExpressionEvaluation: CoreElement
    get() = CoreElement.fromPopupExpressionEvaluation(this.corePopupExpressionEvaluation)
