/*
 * Maps a ContingencyConstraintViolation held as Any? to a CoreElement via
 * getCoreElementForContingencyConstraintViolation. The cast rejects null and other types by
 * throwing, so no conversion is attempted.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.getCoreElementForContingencyConstraintViolation
import com.sytenix.internal.jni.CoreElement

internal object ContingencyConstraintViolationToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForContingencyConstraintViolation(input as ContingencyConstraintViolation)
    }
}
