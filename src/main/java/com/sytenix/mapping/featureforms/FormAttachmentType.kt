/*
 * Maps the native attachment-type enum onto a sealed set of singleton public objects, each holding
 * its native counterpart so the public value can be turned back into the native one.
 * Factory.convertToPublic matches a native value to one of five objects, and any other value
 * throws IllegalArgumentException.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormAttachmentType

public sealed class FormAttachmentType(internal val coreFormAttachmentType: CoreFormAttachmentType) {
    public object Audio: FormAttachmentType(CoreFormAttachmentType.AUDIO)
    public object Document: FormAttachmentType(CoreFormAttachmentType.DOCUMENT)
    public object Image: FormAttachmentType(CoreFormAttachmentType.IMAGE)
    public object Other: FormAttachmentType(CoreFormAttachmentType.OTHER)
    public object Video: FormAttachmentType(CoreFormAttachmentType.VIDEO)

    internal object Factory {
        fun convertToPublic(coreFormAttachmentType: CoreFormAttachmentType): FormAttachmentType {
            return when (coreFormAttachmentType) {
                CoreFormAttachmentType.AUDIO -> Audio
                CoreFormAttachmentType.DOCUMENT -> Document
                CoreFormAttachmentType.IMAGE -> Image
                CoreFormAttachmentType.OTHER -> Other
                CoreFormAttachmentType.VIDEO -> Video
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreFormAttachmentType enum value to public type.")
                }
            }
        }
    }
}
