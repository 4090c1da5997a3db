/*
 * Produces a CoreElement for a CodedValueDescription given as Any?, through
 * getCoreElementForCodedValueDescription. A null or mismatched input throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.CodedValueDescription
import com.sytenix.data.getCoreElementForCodedValueDescription
import com.sytenix.internal.jni.CoreElement

internal object CodedValueDescriptionToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForCodedValueDescription(input as CodedValueDescription)
    }
}
