package com.sytenix.mapping.featureforms

import com.sytenix.data.Domain
import com.sytenix.data.FieldType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFieldFormElementValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.jni.CoreIsRequiredChangedCallbackListener
import com.sytenix.internal.jni.CoreValueChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This element allows the user to view and edit a single field value.
 */
public class FieldFormElement internal constructor(
    internal val coreFieldFormElement: CoreFieldFormElement,
    addToCache: Boolean
) : FormElement(coreFieldFormElement) {

    private var _domain: Domain? = null
    private var _input: FormInput? = null

    /**
     * The domain for this element's field if it exists.
     */
    public val domain: Domain?
        get() {
            // Converted once on first read and reused afterwards, so later reads return the same
            // wrapper without asking the core element again; null when the field has no domain.
            return _domain ?: Domain.Factory.convertToPublic(coreFieldFormElement.domain)?.also {
                _domain = it
            }
        }

    /** The field name for this element, ex. "TOWN". */
    public val fieldName: String
        get() = coreFieldFormElement.fieldName

    /** The field type for this element's field. */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreFieldFormElement.fieldType)

    /** Gets the formatted value of this element after any formatting has been applied. */
    public val formattedValue: String
        get() = coreFieldFormElement.formattedValue

    /** Determines if a ValueExpression is applied to this element. */
    public val hasValueExpression: Boolean
        get() = coreFieldFormElement.hasValueExpression

    /**
     * The hint text for the field element.
     */
    public val hint: String
        get() = coreFieldFormElement.hint

    /** The input for this field element. */
    public val input: FormInput
        get() =
            _input ?: FormInput.Factory.convertToPublic(coreFieldFormElement.input)!!.also {
                // Cached the same way as domain; the !! throws if the core input cannot be
                // converted.
                _input = it
            }

    /**
     * Whether the field element is editable.
     */
    private val _isEditable = MutableStateFlow(coreFieldFormElement.isEditable)
    /**
     * Starts from the core state at construction and changes only through the callback below.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /** Listener for [CoreFieldFormElement.setIsEditableChangedCallback]. */
    private val isEditableChangedCallbackListener =
        CoreIsEditableChangedCallbackListener {
            _isEditable.value = it
        }

    /**
     * Whether the field element is a required input.
     */
    private val _isRequired = MutableStateFlow(coreFieldFormElement.isRequired)
    public val isRequired: StateFlow<Boolean> = _isRequired.asStateFlow()

    /** Listener for [CoreFieldFormElement.setIsRequiredChangedCallback]. */
    private val isRequiredChangedCallbackListener =
        CoreIsRequiredChangedCallbackListener {
            _isRequired.value = it
        }

    /**
     * The value of the field. This updates whenever the underlying element reports a changed value,
     * for example after [updateValue] is called.
     */
    private val _value =
        MutableStateFlow(coreFieldFormElement.value?.let { it.convertToPublic<Any?>() })
    public val value: StateFlow<Any?> = _value.asStateFlow()

    /** Listener for [CoreFieldFormElement.setValueChangedCallback]. */
    private val valueChangedCallbackListener =
        CoreValueChangedCallbackListener {
            // The invalidator runs before the new value is published, so collectors of [value] see
            // the attribute already invalidated.
            val value = it.convertToPublic<Any?>()
            attributeInvalidator?.invoke()
            _value.value = value
        }

    /**
     * Returns a list of any validation errors.
     */
    private val _validationErrors =
        MutableStateFlow(coreFieldFormElement.validationErrors.convertToPublic<FieldValidationError?>())
    public val validationErrors: StateFlow<List<FieldValidationError?>> =
        _validationErrors.asStateFlow()

    /** Listener for [CoreFieldFormElement.setValidationErrorsChangedCallback]. */
    private val validationErrorsChangedCallbackListener =
        CoreFieldFormElementValidationErrorsChangedCallbackListener {
            // Replaces the whole list on each change, so collectors receive a new list rather than
            // an edited one.
            _validationErrors.value =
                it.convertToPublic<FieldValidationError?>()
        }

    /** Invoked whenever the value changes or is updated, to invalidate the attribute. */
    internal var attributeInvalidator: (() -> Unit)? = null

    /**
     * Registration comes after all property initializers, so every listener and state flow already
     * exists when the core element first calls back. Caching first means a lookup made during a
     * callback finds this wrapper.
     */
    init {
        // When false, this wrapper is not registered, so Factory lookups for the same core element
        // will not return this instance.
        if (addToCache) {
            Factory.cache(coreFieldFormElement, this)
        }

        coreFieldFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
        coreFieldFormElement.setIsRequiredChangedCallback(isRequiredChangedCallbackListener)
        coreFieldFormElement.setValueChangedCallback(valueChangedCallbackListener)
        coreFieldFormElement.setValidationErrorsChangedCallback(
            validationErrorsChangedCallbackListener
        )
    }

    /**
     * Sets the value of the field element to the given argument.
     */
    public fun updateValue(value: Any?) {
        // A null value is passed through as null; any other value is converted to its core form
        // first.
        coreFieldFormElement.updateValue(value?.let { it.coreElement })
        // invalidate the attribute
        attributeInvalidator?.invoke()
    }

    public object Factory :
        WrapperCachingFactory<CoreFieldFormElement, FieldFormElement>(::FieldFormElement)
}
