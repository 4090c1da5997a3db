package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInputType

/** The ENUM values for [AttachmentsFormInput] types.
 */
public sealed class AttachmentsFormInputType(
    internal val coreAttachmentsFormInputType: CoreAttachmentsFormInputType
) {

    /** The default type of [AttachmentsFormInput].
     */
    public object DefaultAttachmentsFormInput : AttachmentsFormInputType(CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT)

    /**
     * Stateless mapping that always returns the shared singleton for a type.
     */
    public object Factory {

        /**
         * Helper method to convert an internal core attachments form input type to a public attachments form input type.
         *
         * @param coreAttachmentsFormInputType the core attachments form input type to be converted to the public type.
         * @return the corresponding public [AttachmentsFormInputType].
         */
        public fun convertToPublic(coreAttachmentsFormInputType: CoreAttachmentsFormInputType): AttachmentsFormInputType =
            when (coreAttachmentsFormInputType) {
                // Only the default core value maps. Any other value throws
                // IllegalArgumentException, whereas AttachmentsFormInputFactory returns null for
                // an unknown type.
                CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT -> DefaultAttachmentsFormInput
                else -> throw IllegalArgumentException("Could not convert internal CoreAttachmentsFormInputType enum value to public type.")
            }
    }
}
