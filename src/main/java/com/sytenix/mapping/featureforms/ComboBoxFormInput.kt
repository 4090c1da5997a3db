package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a Form Input type that provides a list of options to the user.
 */
public class ComboBoxFormInput internal constructor(
    internal val coreComboBoxFormInput: CoreComboBoxFormInput
) : FormInput(coreComboBoxFormInput) {

    /**
     * The array of coded values.
     */
    public val codedValues: List<CodedValue>
        get() = coreComboBoxFormInput.codedValues.convertToPublic()

    /**
     * The string that will be displayed in the List to represent a `null` value.
     */
    public val noValueLabel: String
        get() = coreComboBoxFormInput.noValueLabel

    /**
     * How `null` values are handled.
     */
    public val noValueOption: FormInputNoValueOption
        get() = FormInputNoValueOption.Factory.convertToPublic(coreComboBoxFormInput.noValueOption)

    /**
     * Wraps a core input via the internal constructor. All getters read the core input on each
     * access, so a value seen once is never stored here.
     */
    public object Factory : WrappingFactory<CoreComboBoxFormInput, ComboBoxFormInput>(::ComboBoxFormInput)
}
