/*
 * Casts the input to java.time.LocalDate and returns the result of getCoreElementForLocalDate.
 * Null and other types throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

import java.time.LocalDate

internal object LocalDateToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForLocalDate(input as LocalDate)
    }
}
