package com.sytenix.mapping.popup

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * An element that may be included into popup content.
 */
public sealed class PopupElement(internal val corePopupElement: CorePopupElement) :
    JsonSerializable by JsonSerializableImpl(corePopupElement) {

    /**
     * The type of the popup element.
     */
    internal val objectType: PopupElementType
        get() = corePopupElement.objectType.let(PopupElementType.Factory::convertToPublic)

    /**
     * The properties from the original JSON that are unknown to this popup element.
     */
    @Suppress("UNCHECKED_CAST")
    internal val unknownJson: Map<String, Any?>
        get() {
            // The map is converted on first read and kept. If conversion yields null, the !! below
            // throws NullPointerException, and this repeats on every read.
            if (_unknownJson == null) {
                _unknownJson = corePopupElement.unknownJSON.convertToPublic<String, Any?>(
                    JsonNullElementConverter()
                ) as MutableDictionaryImpl<String, Any?>?
            }
            return _unknownJson!!
        }

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The properties from the original JSON that this popup element does not support.
     */
    @Suppress("UNCHECKED_CAST")
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // The same lazy conversion and null behavior apply here as for unknownJson.
            if (_unsupportedJson == null) {
                _unsupportedJson =
                    corePopupElement.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()) as MutableDictionaryImpl<String, Any?>?
            }
            return _unsupportedJson!!
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * This property gets a value indicating if the popup element has been evaluated.
     */
    public val isEvaluated: Boolean
        get() = corePopupElement.isEvaluated

    /**
     * runCatching turns any Throwable from parsing or conversion into null. An element whose type
     * is UNKNOWN also yields null through Factory.
     */
    public companion object {
        /**
         * Construct a [PopupElement] from the JSON representation.
         */
        public fun fromJsonOrNull(json: String): PopupElement? =
            runCatching { CorePopupElement.fromJSON(json).let(Factory::convertToPublic) }.getOrNull()
    }

    /**
     * Factory picks the concrete subclass from the core object's type; see PopupElementFactory.
     */
    internal object Factory : PopupElementFactory()
}
