/*
 * Wraps a core request attachment. The extension property turns it back into a core element, and
 * it builds a new element on every read, so two reads give two different elements.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequestAttachment
import com.sytenix.internal.wrapping.WrappingFactory

public class RequestAttachment internal constructor(internal val coreRequestAttachment: CoreRequestAttachment) {
    public object Factory : WrappingFactory<CoreRequestAttachment, RequestAttachment>(::RequestAttachment)
}

/**
 * Wraps the core requestAttachment in a new CoreElement on every read.
 */
internal val RequestAttachment.coreElementForRequestAttachment: CoreElement
    get() = CoreElement.fromRequestAttachment(this.coreRequestAttachment)
