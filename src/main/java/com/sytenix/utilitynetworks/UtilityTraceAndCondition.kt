/*
 * Wraps a native AND condition that joins two trace conditional expressions. When built from
 * public expressions, it passes their native counterparts to the native constructor and keeps the
 * originals. When built from a native object through Factory, each side is converted on first read
 * and then cached.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTraceAndCondition internal constructor(
    internal val coreUtilityTraceAndCondition: CoreUtilityTraceAndCondition
) : UtilityTraceConditionalExpression(coreUtilityTraceAndCondition) {

    /**
     * The primary constructor, including the null field initializers, runs before this body. The
     * assignments below are therefore not overwritten, and the getters return the caller's own
     * objects without converting anything.
     */
    public constructor(leftExpression: UtilityTraceConditionalExpression, rightExpression: UtilityTraceConditionalExpression)
        : this(CoreUtilityTraceAndCondition(leftExpression.coreUtilityTraceConditionalExpression, rightExpression.coreUtilityTraceConditionalExpression)) {
        _leftExpression = leftExpression
        _rightExpression = rightExpression
    }

    object Factory : WrappingFactory<CoreUtilityTraceAndCondition, UtilityTraceAndCondition>(::UtilityTraceAndCondition)

    private var _leftExpression: UtilityTraceConditionalExpression? = null

    /**
     * If conversion yields null, the !! throws and the field stays null. The value is cached only
     * once a conversion succeeds.
     */
    public val leftExpression: UtilityTraceConditionalExpression
        get() = _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceAndCondition.leftExpression)!!.also { _leftExpression = it }

    private var _rightExpression: UtilityTraceConditionalExpression? = null

    public val rightExpression: UtilityTraceConditionalExpression
        get() = _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceAndCondition.rightExpression)!!.also { _rightExpression = it }
}
