/*
 * Exposes an attachment as a CoreElement, built anew on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val Attachment.coreElementForAttachment: CoreElement
    get() = CoreElement.fromAttachment(this.coreAttachment)
