/*
 * Maps core popup attachments display types to public singletons. Only AUTO has a public object
 * here.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentsDisplayType

public sealed class PopupAttachmentsDisplayType(internal val corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType) {
    public object Auto : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.AUTO)

    public object Factory {
        /**
         * AUTO gives Auto, and any other core value throws IllegalArgumentException. Callers must
         * therefore pass only values that have a public counterpart.
         */
        public fun convertToPublic(corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType): PopupAttachmentsDisplayType {
            return when (corePopupAttachmentsDisplayType) {
                CorePopupAttachmentsDisplayType.AUTO -> Auto
                else -> throw IllegalArgumentException("Could not convert internal CorePopupAttachmentsDisplayType enum value to public type.")
            }
        }
    }
}
