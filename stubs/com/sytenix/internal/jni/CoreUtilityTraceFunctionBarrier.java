// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceFunctionBarrier extends CoreObject {
  public CoreUtilityTraceFunctionBarrier(Object a0, Object a1, Object a2) {
  }

  protected CoreUtilityTraceFunctionBarrier() {
  }

  private CoreUtilityAttributeComparisonOperator _comparisonOperator;

  public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
    return _comparisonOperator;
  }

  private CoreUtilityTraceFunction _traceFunction;

  public CoreUtilityTraceFunction getTraceFunction() {
    return _traceFunction;
  }

  private CoreElement _value;

  public CoreElement getValue() {
    return _value;
  }

}
