package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreJobMessage
import com.sytenix.internal.wrapping.WrappingFactory

public class JobMessage internal constructor(internal val coreJobMessage: CoreJobMessage) {
    public object Factory : WrappingFactory<CoreJobMessage, JobMessage>(::JobMessage)
}

/**
 * Wraps the core jobMessage in a new CoreElement on every read.
 */
internal val JobMessage.coreElementForJobMessage: CoreElement
    get() = CoreElement.fromJobMessage(this.coreJobMessage)
