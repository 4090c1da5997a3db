package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputNoValueOption

/**
 * Indicates the behavior of the form element when there is no value for the selected input.
 * The value can either be to show or hide the form element when there is no input value.
 */
public sealed class FormInputNoValueOption(
    internal val coreFormInputNoValueOption: CoreFormInputNoValueOption
) {
    /**
     * Indicates that the element should be hidden when there is no value for the selected input.
     */
    public object Hide : FormInputNoValueOption(CoreFormInputNoValueOption.HIDE)

    /**
     * Indicates that the element should be shown when there is no value for the selected input.
     */
    public object Show : FormInputNoValueOption(CoreFormInputNoValueOption.SHOW)

    internal object Factory {
        /**
         * Returns the shared Show or Hide object, so an option can be compared by identity.
         */
        fun convertToPublic(coreFormInputNoValueOption: CoreFormInputNoValueOption): FormInputNoValueOption {
            // Branch order has no effect. Any core value other than SHOW or HIDE throws
            // IllegalArgumentException instead of falling back to a default.
            return when (coreFormInputNoValueOption) {
                CoreFormInputNoValueOption.SHOW -> Show
                CoreFormInputNoValueOption.HIDE -> Hide
                else -> throw IllegalArgumentException("Could not convert internal CoreFormInputNoValueOption enum value to public type.")
            }
        }
    }

}
