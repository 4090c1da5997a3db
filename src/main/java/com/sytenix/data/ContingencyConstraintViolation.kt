/*
 * Wraps a core contingency constraint violation, and Factory hands the constructor to
 * WrappingFactory. An internal extension property exposes the wrapped core object as a CoreElement
 * for core calls that take that form.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreContingencyConstraintViolation
import com.sytenix.internal.wrapping.WrappingFactory

public class ContingencyConstraintViolation internal constructor(internal val coreContingencyConstraintViolation: CoreContingencyConstraintViolation) {
    public object Factory : WrappingFactory<CoreContingencyConstraintViolation, ContingencyConstraintViolation>(::ContingencyConstraintViolation)
}

/**
 * Wraps the core contingencyConstraintViolation in a new CoreElement on every read.
 */
internal val ContingencyConstraintViolation.coreElementForContingencyConstraintViolation: CoreElement
    get() = CoreElement.fromContingencyConstraintViolation(this.coreContingencyConstraintViolation)
