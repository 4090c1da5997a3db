// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUtilityTraceConditionType {
  UTILITYCATEGORYCOMPARISON(0),
  UTILITYNETWORKATTRIBUTECOMPARISON(1),
  UTILITYTRACEANDCONDITION(2),
  UTILITYTRACEORCONDITION(3);

  private final int value;

  CoreUtilityTraceConditionType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUtilityTraceConditionType fromValue(int value) {
    for (CoreUtilityTraceConditionType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceConditionType.values()");
  }
}
