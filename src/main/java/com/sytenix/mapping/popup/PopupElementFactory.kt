/*
 * Turns a core popup element into its public wrapper by reading the element's object type, casting
 * it to the matching core subclass and handing it to that subtype's own factory. A null input, the
 * UNKNOWN type or any unlisted type gives null instead of a wrapper. PopupElement.Factory extends
 * this class, so PopupElement.fromJsonOrNull routes parsed JSON through it.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.internal.jni.CorePopupElementType
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A collection of functions which converts [CorePopupElement] into [PopupElement].
 */
internal open class PopupElementFactory : ArcGISFactory<CorePopupElement, PopupElement>() {

    /**
     * Convert the [coreObject] into a public [PopupElement] wrapper.
     *
     * @return A [PopupElement] or `null` if the object cannot be
     *         built from the [CorePopupElement].
     */
    override fun convertToPublic(coreObject: CorePopupElement?) =
        coreObject?.let {
            // The reported objectType alone picks the branch, so each cast below holds only if
            // that type matches the object's runtime class; a mismatch throws ClassCastException.
            when (it.objectType) {
                CorePopupElementType.TEXTPOPUPELEMENT -> {
                    it as CoreTextPopupElement
                    // The `!!` treats a null from a subtype factory as impossible for non-null
                    // input; if one occurs it throws, and fromJsonOrNull's runCatching turns that
                    // into a null result.
                    TextPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.FIELDSPOPUPELEMENT -> {
                    it as CoreFieldsPopupElement
                    FieldsPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.MEDIAPOPUPELEMENT -> {
                    it as CoreMediaPopupElement
                    MediaPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> {
                    it as CoreAttachmentsPopupElement
                    AttachmentsPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.EXPRESSIONPOPUPELEMENT -> {
                    it as CoreExpressionPopupElement
                    ExpressionPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> {
                    it as CoreRelationshipPopupElement
                    RelationshipPopupElement.Factory.convertToPublic(it)!!
                }
                CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> {
                    it as CoreUnsupportedPopupElement
                    UnsupportedPopupElement.Factory.convertToPublic(it)!!
                }
                // UNKNOWN and unlisted types yield null here, whereas PopupElementType.Factory
                // throws IllegalArgumentException for unlisted values.
                CorePopupElementType.UNKNOWN -> null
                else -> null
            }
        }
}
