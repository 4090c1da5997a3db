package com.sytenix.mapping.popup

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that shows a list of [PopupField] objects.
 */
public class FieldsPopupElement internal constructor(
    internal val coreFieldsPopupElement: CoreFieldsPopupElement
) : PopupElement(coreFieldsPopupElement) {

    /**
     * Creates a FieldsPopupElement.
     *
     * @param fields the [PopupField]s to initialize the FieldsPopupElement
     */
    public constructor(
        fields: Iterable<PopupField> = emptyList()
    ) : this(
        CoreFieldsPopupElement(
            fields.createCoreArray(CoreElementType.POPUPFIELD)
        )
    )

    /**
     * A mutable list of [PopupField] objects, created on first access.
     *
     */
    public val fields: MutableList<PopupField>
        get() {
            // The list is converted from the core element only once; later calls return the same
            // MutableList instance, so edits made through it are kept.
            if (::_fields.isInitialized) return _fields
            _fields = coreFieldsPopupElement.fields.convertToPublic<PopupField>()
            return _fields
        }

    /**
     * lateinit defers conversion until the first access; the isInitialized check stops a read
     * before assignment from throwing.
     */
    private lateinit var _fields: MutableListImpl<PopupField>

    /**
     * A list of formatted values for all [fields].
     *
     */
    public val formattedValues: List<String>
        get() = coreFieldsPopupElement.formattedValues.convertToPublic()

    /**
     * A list of labels (or display names) for all [fields].
     *
     */
    public val labels: List<String>
        get() = coreFieldsPopupElement.labels.convertToPublic()

    /**
     * A description of the fields displayed in the Popup.
     *
     */
    public var description: String
        get() = coreFieldsPopupElement.description
        set(value) {
            // Writes straight to the core element; the getter reads it back from there.
            coreFieldsPopupElement.description = value
        }

    /**
     * The title to show when displaying the PopupField objects.
     *
     */
    public var title: String
        get() = coreFieldsPopupElement.title
        set(value) {
            coreFieldsPopupElement.title = value
        }

    /**
     * Wraps an existing core element in this class through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreFieldsPopupElement, FieldsPopupElement>(::FieldsPopupElement)
}
