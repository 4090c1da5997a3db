/*
 * Wraps a core direction message for public use. Internal code can pass it back to the core as a
 * CoreElement through the extension property.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreDirectionMessage
import com.sytenix.internal.wrapping.WrappingFactory

public class DirectionMessage internal constructor(internal val coreDirectionMessage: CoreDirectionMessage) {
    public object Factory : WrappingFactory<CoreDirectionMessage, DirectionMessage>(::DirectionMessage)
}

/**
 * Wraps the core directionMessage in a new CoreElement on every read.
 */
internal val DirectionMessage.coreElementForDirectionMessage: CoreElement
    get() = CoreElement.fromDirectionMessage(this.coreDirectionMessage)
