// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceAndCondition extends CoreUtilityTraceConditionalExpression {
  public CoreUtilityTraceAndCondition(Object a0, Object a1) {
  }

  protected CoreUtilityTraceAndCondition() {
  }

  private CoreUtilityTraceConditionalExpression _leftExpression;

  public CoreUtilityTraceConditionalExpression getLeftExpression() {
    return _leftExpression;
  }

  private CoreUtilityTraceConditionalExpression _rightExpression;

  public CoreUtilityTraceConditionalExpression getRightExpression() {
    return _rightExpression;
  }

}
