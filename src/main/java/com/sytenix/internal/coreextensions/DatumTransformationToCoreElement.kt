/*
 * Turns a DatumTransformation given as Any? into a CoreElement through
 * getCoreElementForDatumTransformation. A null or differently typed argument makes the cast throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.getCoreElementForDatumTransformation
import com.sytenix.internal.jni.CoreElement

internal object DatumTransformationToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForDatumTransformation(input as DatumTransformation)
    }
}
