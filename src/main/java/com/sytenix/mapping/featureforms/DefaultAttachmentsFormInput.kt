/*
 * Wraps a core default-attachments form input as a public AttachmentsFormInput, handing the same
 * core object to the base class and keeping it in an internal property.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a [FormInput] for the default set of feature attachments.
 */
public class DefaultAttachmentsFormInput internal constructor(
    internal val coreDefaultAttachmentsFormInput: CoreDefaultAttachmentsFormInput
) : AttachmentsFormInput(coreDefaultAttachmentsFormInput) {

    /**
     * Supplies the internal constructor to WrappingFactory as the way to wrap a core
     * default-attachments form input.
     */
    internal object Factory :
        WrappingFactory<CoreDefaultAttachmentsFormInput, DefaultAttachmentsFormInput>(::DefaultAttachmentsFormInput)
}
