package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides access to settings for barcode scanner inputs.
 */
public class BarcodeScannerFormInput internal constructor(
    internal val coreBarcodeScannerFormInput: CoreBarcodeScannerFormInput
) : FormInput(coreBarcodeScannerFormInput) {

    /**
     * The maximum allowed barcode length.
     */
    public val maxLength: Long
        get() = coreBarcodeScannerFormInput.maxLength

    /**
     * The minimum allowed barcode length.
     */
    public val minLength: Long
        get() = coreBarcodeScannerFormInput.minLength

    /**
     * Wraps a core input via the internal constructor. Both length getters read the core object on
     * every access rather than storing a value.
     */
    public object Factory : WrappingFactory<CoreBarcodeScannerFormInput, BarcodeScannerFormInput>(::BarcodeScannerFormInput)
}
