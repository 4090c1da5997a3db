/*
 * Holds a core popup attachment type. The factory builds a new wrapper on each call and does not
 * reuse an earlier one.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentType

public class PopupAttachmentType internal constructor(internal val corePopupAttachmentType: CorePopupAttachmentType) {
    public object Factory {
        public fun convertToPublic(corePopupAttachmentType: CorePopupAttachmentType): PopupAttachmentType = PopupAttachmentType(corePopupAttachmentType)

        /**
         * A separate JVM name is needed because this overload and the non-null one share a Java
         * signature. Null gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(corePopupAttachmentType: CorePopupAttachmentType?): PopupAttachmentType? = corePopupAttachmentType?.let(::PopupAttachmentType)
    }
}
