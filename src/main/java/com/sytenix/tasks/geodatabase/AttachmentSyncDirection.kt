/*
 * Wraps a core attachment sync direction, and each Factory conversion makes a new wrapper. The
 * class does not override equals, so two wrappers of one core value are not equal.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreAttachmentSyncDirection

public class AttachmentSyncDirection internal constructor(internal val coreAttachmentSyncDirection: CoreAttachmentSyncDirection) {
    public object Factory {
        public fun convertToPublic(coreAttachmentSyncDirection: CoreAttachmentSyncDirection): AttachmentSyncDirection = AttachmentSyncDirection(coreAttachmentSyncDirection)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreAttachmentSyncDirection: CoreAttachmentSyncDirection?): AttachmentSyncDirection? = coreAttachmentSyncDirection?.let(::AttachmentSyncDirection)
    }
}
