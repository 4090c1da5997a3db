/*
 * Casts an untyped input to CodedValue and returns getCoreElementForCodedValue's CoreElement. A
 * null or other type throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.CodedValue
import com.sytenix.data.getCoreElementForCodedValue
import com.sytenix.internal.jni.CoreElement

internal object CodedValueToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForCodedValue(input as CodedValue)
    }
}
