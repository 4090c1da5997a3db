package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression

/**
 * The conditions that can be used to constrain the results of a trace. To specify multiple
 * conditions, use the [UtilityTraceAndCondition] or [UtilityTraceOrCondition] classes.
 */
public sealed class UtilityTraceConditionalExpression(
    internal val coreUtilityTraceConditionalExpression: CoreUtilityTraceConditionalExpression
) : UtilityTraceCondition(coreUtilityTraceConditionalExpression) {

    /**
     * Reuses the open factory's dispatch. The same core object also backs the superclass's core
     * condition.
     */
    internal object Factory : UtilityTraceConditionalExpressionFactory()
}
