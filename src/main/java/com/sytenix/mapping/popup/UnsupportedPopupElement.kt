/*
 * Wraps a core unsupported popup element as a PopupElement. The base class receives the same core
 * object, and the wrapping factory builds the wrappers.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

public class UnsupportedPopupElement internal constructor(internal val coreUnsupportedPopupElement: CoreUnsupportedPopupElement) :
    PopupElement(coreUnsupportedPopupElement) {
    public object Factory : WrappingFactory<CoreUnsupportedPopupElement, UnsupportedPopupElement>(::UnsupportedPopupElement)
}
