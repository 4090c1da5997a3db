package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupField
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupField internal constructor(internal val corePopupField: CorePopupField) {
    public object Factory : WrappingFactory<CorePopupField, PopupField>(::PopupField)
}

/**
 * Wraps the core popupField in a new CoreElement on every read.
 */
internal val PopupField.coreElementForPopupField: CoreElement
    get() = CoreElement.fromPopupField(this.corePopupField)
