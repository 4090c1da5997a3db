package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormInput

/**
 * The base class for input types supported on form elements.
 */
public sealed class FormInput(
    internal val coreFormInput: CoreFormInput
) {

    /**
     * Both caches stay null until their property is first read. After that, the converted
     * dictionary is reused, and JSON nulls are handled by JsonNullElementConverter.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The input type.
     */
    internal val objectType: FormInputType
        get() = FormInputType.Factory.convertToPublic(coreFormInput.objectType)

    /**
     * The form input definition JSON, as returned online from your portal, for forward
     * compatibility.
     */
    public val unknownJson: Map<String, Any?>
        get() = _unknownJson
            ?: coreFormInput.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }

    /**
     * The form input definition JSON, as returned online from your portal, for forward
     * compatibility.
     */
    public val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson
            ?: coreFormInput.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }

    /**
     * Delegates to FormInputFactory, which picks the concrete input subclass from the core
     * object's type.
     */
    internal object Factory : FormInputFactory()
}
