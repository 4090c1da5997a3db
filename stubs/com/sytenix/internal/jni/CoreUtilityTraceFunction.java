// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceFunction extends CoreObject {
  public CoreUtilityTraceFunction(Object a0, Object a1) {
  }

  public CoreUtilityTraceFunction(Object a0, Object a1, Object a2) {
  }

  protected CoreUtilityTraceFunction() {
  }

  private CoreUtilityTraceCondition _condition;

  public CoreUtilityTraceCondition getCondition() {
    return _condition;
  }

  public void setCondition(CoreUtilityTraceCondition value) {
    _condition = value;
  }

  private CoreUtilityTraceFunctionType _functionType;

  public CoreUtilityTraceFunctionType getFunctionType() {
    return _functionType;
  }

  private CoreUtilityNetworkAttribute _networkAttribute;

  public CoreUtilityNetworkAttribute getNetworkAttribute() {
    return _networkAttribute;
  }

}
