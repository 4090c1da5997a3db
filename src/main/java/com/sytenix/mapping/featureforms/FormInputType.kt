/*
 * Wraps a core form input type in a new object per conversion. Both overloads erase alike, so the
 * nullable one, which turns null into null, has its own JVM name.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputType

public class FormInputType internal constructor(internal val coreFormInputType: CoreFormInputType) {
    public object Factory {
        public fun convertToPublic(coreFormInputType: CoreFormInputType): FormInputType = FormInputType(coreFormInputType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreFormInputType: CoreFormInputType?): FormInputType? = coreFormInputType?.let(::FormInputType)
    }
}
