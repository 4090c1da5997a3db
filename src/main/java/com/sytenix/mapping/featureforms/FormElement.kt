/*
 * Wraps a native form element and exposes its description, label, type and JSON extras as
 * read-through properties, with its visibility as a StateFlow. At construction the flow is seeded
 * from the native visibility, and a registered callback pushes later changes into it. The two JSON
 * maps are converted on first access and cached. Equality and hashing delegate to the wrapped
 * native element.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreIsVisibleChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A [FormElement] represents an element of a [FeatureForm].
 */
public sealed class FormElement(internal val coreFormElement: CoreFormElement) {
    /**
     * Filled on the first read of unknownJson and reused on later reads; _unsupportedJson below
     * works the same way for unsupportedJson.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    private val _isVisible = MutableStateFlow(coreFormElement.isVisible)
    public val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    /**
     * Kept in a field so that the element keeps referencing the same listener instance it hands to
     * the native side in init.
     */
    private val isVisibleChangedCallbackListener =
        CoreIsVisibleChangedCallbackListener { _isVisible.value = it }

    /**
     * Runs after the property initializers above, in declaration order, so _isVisible already
     * exists when the callback first writes to it.
     */
    init {
        coreFormElement.setIsVisibleChangedCallback(isVisibleChangedCallbackListener)
    }

    internal object Factory: FormElementFactory()

    /**
     * Returns a human-readable description of this [FormElement]
     */
    public val description: String
        get() = coreFormElement.description

    /**
     * Returns a human-readable label of this [FormElement]
     */
    public val label: String
        get() = coreFormElement.label

    /**
     * The [FormElementType] of this [FormElement].
     */
    internal val objectType: FormElementType
        get() = FormElementType.Factory.convertToPublic(coreFormElement.objectType)

    /**
     * Unknown JSON properties. Can be empty.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreFormElement.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Unsupported JSON properties. Can be empty
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreFormElement.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            // Null and any object that is not a FormElement are unequal. Otherwise two wrappers
            // are equal when their native elements compare equal.
            null, !is FormElement -> false
            else -> coreFormElement == other.coreFormElement
        }
    }

    override fun hashCode(): Int {
        // Built from the native element's hash, converted with toInt(), so that it agrees with
        // equals, which also compares the native elements.
        return coreFormElement.hash().toInt()
    }
}
