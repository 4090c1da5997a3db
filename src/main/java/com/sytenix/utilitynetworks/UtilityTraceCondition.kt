/*
 * Sealed base for trace conditions. It keeps the native condition and exposes its type for
 * internal use, converting the native type again on every read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceCondition

sealed class UtilityTraceCondition(internal val coreUtilityTraceCondition: CoreUtilityTraceCondition) {

    internal object Factory : UtilityTraceConditionFactory()

    internal val objectType: UtilityTraceConditionType
        get() = UtilityTraceConditionType.Factory.convertToPublic(coreUtilityTraceCondition.objectType)
}
