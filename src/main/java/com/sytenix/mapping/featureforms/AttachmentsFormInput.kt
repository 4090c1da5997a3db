package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput

/**
 * The input for an attachments form element.
 */
public sealed class AttachmentsFormInput(
    internal val coreAttachmentsFormInput: CoreAttachmentsFormInput
) {
    /**
     * The type of the input.
     */
    internal val objectType: AttachmentsFormInputType
       get() = AttachmentsFormInputType.Factory.convertToPublic(coreAttachmentsFormInput.objectType)

    /**
     * Builds the concrete AttachmentsFormInput subclass from the core input's type.
     */
    public object Factory : AttachmentsFormInputFactory()
}
