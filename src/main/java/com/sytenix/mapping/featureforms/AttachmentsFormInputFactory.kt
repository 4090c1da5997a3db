/*
 * Maps a core attachments form input to its public wrapper by checking the core object's type tag
 * and passing default inputs to the DefaultAttachmentsFormInput factory.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput
import com.sytenix.internal.jni.CoreAttachmentsFormInputType
import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts core attachments form inputs to their public types.
 */
public open class AttachmentsFormInputFactory : ArcGISFactory<CoreAttachmentsFormInput, AttachmentsFormInput>() {
    override fun convertToPublic(coreObject: CoreAttachmentsFormInput?): AttachmentsFormInput? {
        // A null core object yields null, as does any type tag other than the default one.
        coreObject ?: return null
        return when (coreObject.objectType) {
            // The cast relies on the type tag matching the concrete core class, and !! throws if
            // the delegate factory returns null.
            CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT -> DefaultAttachmentsFormInput.Factory.convertToPublic(
                coreObject as CoreDefaultAttachmentsFormInput
            )!!

            else -> null
        }
    }
}
