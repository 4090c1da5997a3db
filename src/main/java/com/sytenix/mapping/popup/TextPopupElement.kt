/*
 * Wraps a core text popup element built by the wrapping factory. The same core object also goes to
 * the PopupElement base.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

public class TextPopupElement internal constructor(internal val coreTextPopupElement: CoreTextPopupElement) :
    PopupElement(coreTextPopupElement) {
    public object Factory : WrappingFactory<CoreTextPopupElement, TextPopupElement>(::TextPopupElement)
}
