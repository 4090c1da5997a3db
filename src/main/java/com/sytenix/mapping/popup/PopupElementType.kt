package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupElementType

/**
 * The type of a popup element.
 */
internal sealed class PopupElementType(internal val corePopupElementType: CorePopupElementType) {
    /**
     * The type of a popup element that describes the properties of related features.
     */
    internal object RelationshipPopupElement : PopupElementType(CorePopupElementType.RELATIONSHIPPOPUPELEMENT)

    /**
     * The type of a popup element for viewing the attachments of a feature.
     */
    object AttachmentsPopupElement : PopupElementType(CorePopupElementType.ATTACHMENTSPOPUPELEMENT)

    /**
     * The type of a popup element for viewing the specified fields of a feature.
     */
    object FieldsPopupElement : PopupElementType(CorePopupElementType.FIELDSPOPUPELEMENT)

    /**
     * The type of a popup element that view media content for a feature.
     */
    object MediaPopupElement : PopupElementType(CorePopupElementType.MEDIAPOPUPELEMENT)

    /**
     * The type of a popup element that can have an arithmetic expression and displays the result of
     * the expression.
     */
    object ExpressionPopupElement : PopupElementType(CorePopupElementType.EXPRESSIONPOPUPELEMENT)

    /**
     * The type of a popup element that can display static text, HTML text, and fields in that text.
     */
    object TextPopupElement : PopupElementType(CorePopupElementType.TEXTPOPUPELEMENT)

    /**
     * The popup element type is unsupported by the current version of the API.
     */
    object UnsupportedPopupElement :
        PopupElementType(CorePopupElementType.UNSUPPORTEDPOPUPELEMENT)

    /**
     * The popup element type is unknown to the current version of the API.
     */
    object Unknown : PopupElementType(CorePopupElementType.UNKNOWN)

    /**
     * Each core value maps to a single object, so results can be compared by identity.
     */
    internal object Factory {
        /**
         * Convert a [CorePopupElementType] into a public [PopupElementType].
         *
         * @param corePopupElementType The [CorePopupElementType] to convert.
         * @return The public [PopupElementType].
         */
        fun convertToPublic(corePopupElementType: CorePopupElementType): PopupElementType {
            // Any value not listed here throws IllegalArgumentException. For such a value, reading
            // PopupElement.objectType fails, while PopupElementFactory returns null. A new element
            // type needs a case both here and in PopupElementFactory.
            return when (corePopupElementType) {
                CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> AttachmentsPopupElement
                CorePopupElementType.EXPRESSIONPOPUPELEMENT -> ExpressionPopupElement
                CorePopupElementType.FIELDSPOPUPELEMENT -> FieldsPopupElement
                CorePopupElementType.MEDIAPOPUPELEMENT -> MediaPopupElement
                CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> RelationshipPopupElement
                CorePopupElementType.TEXTPOPUPELEMENT -> TextPopupElement
                // UNKNOWN maps to the Unknown object rather than to null or an exception.
                CorePopupElementType.UNKNOWN -> Unknown
                CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> UnsupportedPopupElement
                else -> throw IllegalArgumentException("Could not convert internal CorePopupElementType enum value to public type.")
            }
        }
    }
}
