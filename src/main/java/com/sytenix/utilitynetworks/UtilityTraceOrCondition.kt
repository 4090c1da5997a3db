package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to model an OR statement where at least one statement must be true for the OR condition to be true.
 */
public class UtilityTraceOrCondition
/**
 * Used by Factory to wrap an existing core object. Both sub-expression caches then start empty and
 * are filled on first read.
 */
internal constructor(
  internal val coreUtilityTraceOrCondition: CoreUtilityTraceOrCondition
) : UtilityTraceConditionalExpression(coreUtilityTraceOrCondition) {

  /**
   * Creates a new [UtilityTraceOrCondition] with sub-expressions specified by the input parameters.
   *
   * @param leftExpression sub-expression in the left side of the OR statement
   * @param rightExpression sub-expression in the right side of the OR statement
   */
  public constructor(
    leftExpression: UtilityTraceConditionalExpression,
    rightExpression: UtilityTraceConditionalExpression
  ) : this(
    coreUtilityTraceOrCondition = CoreUtilityTraceOrCondition(
      leftExpression.coreUtilityTraceConditionalExpression,
      rightExpression.coreUtilityTraceConditionalExpression
    )
  ) {
    // Caching the caller's wrappers means the getters return the same instances that were passed
    // in, with no fresh conversion of the core sub-expressions.
    _leftExpression = leftExpression
    _rightExpression = rightExpression
  }

  /**
   * The sub-expression in the left hand side of the OR statement.
   */
  public val leftExpression: UtilityTraceConditionalExpression
    get() = _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
      coreObject = coreUtilityTraceOrCondition.leftExpression
    )!!.also { _leftExpression = it }
  // Null until set by the public constructor or by the first read. The getter then converts the
  // core left expression and stores it. The !! throws if that conversion returns null.
  private var _leftExpression: UtilityTraceConditionalExpression? = null

  /**
   * The sub-expression in the right hand side of the OR statement.
   */
  public val rightExpression: UtilityTraceConditionalExpression
    get() = _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
      coreObject = coreUtilityTraceOrCondition.rightExpression
    )!!.also { _rightExpression = it }
  private var _rightExpression: UtilityTraceConditionalExpression? = null

  internal object Factory : WrappingFactory<CoreUtilityTraceOrCondition, UtilityTraceOrCondition>(
    ::UtilityTraceOrCondition
  )
}
