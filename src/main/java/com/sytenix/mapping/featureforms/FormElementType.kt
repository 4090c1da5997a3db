package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormElementType

/**
 * Various form element types.
 */
public sealed class FormElementType(
    internal val coreFormElementType: CoreFormElementType
) {

    /**
     * Represents a collection of attachments.
     */
    public object AttachmentsFormElement : FormElementType(CoreFormElementType.ATTACHMENTSFORMELEMENT)

    /**
     * Represents an input element in the form.
     */
    public object FieldFormElement : FormElementType(CoreFormElementType.FIELDFORMELEMENT)

    /**
     * Represents a collection of elements the form.
     */
    public object GroupFormElement : FormElementType(CoreFormElementType.GROUPFORMELEMENT)

    /**
     * Represents a form element that is not currently supported.
     */
    public object UnsupportedFormElement : FormElementType(CoreFormElementType.UNSUPPORTEDFORMELEMENT)

    /**
     * Maps core enum values back to the shared singleton objects, so callers can compare types by
     * identity or with `is`.
     */
    internal object Factory {
        /**
         * Converts an internal CoreFormElementType to a public [FormElementType].
         */
        fun convertToPublic(coreFormElementType: CoreFormElementType): FormElementType {
            // Any core value not listed here throws IllegalArgumentException. FormElementFactory
            // instead returns null for an unlisted type. A new core type needs a branch in both
            // places.
            return when (coreFormElementType) {
                CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement
                CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement
                CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement
                CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement
                else -> throw IllegalArgumentException("Could not convert internal CoreFormElementType enum value to public type.")
            }
        }
    }
}
