// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUtilityTraceFunctionType {
  ADD(0),
  AVERAGE(1),
  COUNT(2),
  MAX(3),
  MIN(4),
  SUBTRACT(5);

  private final int value;

  CoreUtilityTraceFunctionType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUtilityTraceFunctionType fromValue(int value) {
    for (CoreUtilityTraceFunctionType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceFunctionType.values()");
  }
}
