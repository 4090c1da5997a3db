/*
 * Builds the public form element for a core form element. It reads the core object's type tag,
 * casts the object to the matching core subclass and hands it to that subclass's own factory.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreFormElementType
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class FormElementFactory : ArcGISFactory<CoreFormElement, FormElement>() {
    /**
     * Creates a public [FormElement] object from the given [coreObject].
     */
    override fun convertToPublic(coreObject: CoreFormElement?): FormElement? {
        // A null input gives null, and so does a type tag that matches none of the four branches.
        return if (coreObject == null) null
        else when (coreObject.objectType) {
            // The !! turns a null result from a sub-factory into a NullPointerException, so a
            // recognized type never comes back as null.
            CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement.Factory.convertToPublic(
                coreObject as CoreAttachmentsFormElement)!!
            CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement.Factory.convertToPublic(
                coreObject as CoreFieldFormElement)!!
            CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement.Factory.convertToPublic(
                coreObject as CoreGroupFormElement)!!
            CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement.Factory.convertToPublic(
                coreObject as CoreUnsupportedFormElement)!!
            else -> null
        }
    }

}
