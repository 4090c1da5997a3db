/*
 * Maps a core form input onto the public FormInput subclass that matches its type tag.
 * FormInput.Factory is an instance of this class, so public input wrappers obtained through it are
 * produced by dispatching here to one of eight per-type factories.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.jni.CoreFormInput
import com.sytenix.internal.jni.CoreFormInputType
import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory to create [FormInput] from [CoreFormInput]
 */
internal open class FormInputFactory : ArcGISFactory<CoreFormInput, FormInput>() {
    /**
     * The objectType read by the when and the cast on each branch must agree: if the tag said
     * COMBOBOXFORMINPUT but the object were another core class, the cast would throw
     * ClassCastException.
     */
    override fun convertToPublic(coreObject: CoreFormInput?): FormInput? {
        // A null core object gives null, and so does a tag outside the eight listed branches.
        return if (coreObject == null) null
        else when (coreObject.objectType) {
            // Each branch asserts non-null with !!, so a sub-factory returning null surfaces as a
            // NullPointerException rather than passing as the unknown-tag null.
            CoreFormInputType.BARCODESCANNERFORMINPUT -> BarcodeScannerFormInput.Factory.convertToPublic(
                coreObject as CoreBarcodeScannerFormInput)!!
            CoreFormInputType.COMBOBOXFORMINPUT -> ComboBoxFormInput.Factory.convertToPublic(
                coreObject as CoreComboBoxFormInput)!!
            CoreFormInputType.DATETIMEPICKERFORMINPUT -> DateTimePickerFormInput.Factory.convertToPublic(
                coreObject as CoreDateTimePickerFormInput)!!
            CoreFormInputType.RADIOBUTTONSFORMINPUT -> RadioButtonsFormInput.Factory.convertToPublic(
                coreObject as CoreRadioButtonsFormInput)!!
            CoreFormInputType.SWITCHFORMINPUT -> SwitchFormInput.Factory.convertToPublic(
                coreObject as CoreSwitchFormInput)!!
            CoreFormInputType.TEXTAREAFORMINPUT -> TextAreaFormInput.Factory.convertToPublic(
                coreObject as CoreTextAreaFormInput)!!
            CoreFormInputType.TEXTBOXFORMINPUT -> TextBoxFormInput.Factory.convertToPublic(
                coreObject as CoreTextBoxFormInput)!!
            CoreFormInputType.UNSUPPORTEDFORMINPUT -> UnsupportedFormInput.Factory.convertToPublic(
                coreObject as CoreUnsupportedFormInput)!!
            else -> null
        }
    }
}
