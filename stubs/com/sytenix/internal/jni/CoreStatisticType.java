// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreStatisticType {
  AVERAGE(0),
  COUNT(1),
  MAXIMUM(2),
  MINIMUM(3),
  STANDARDDEVIATION(4),
  SUM(5),
  VARIANCE(6);

  private final int value;

  CoreStatisticType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreStatisticType fromValue(int value) {
    for (CoreStatisticType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreStatisticType.values()");
  }
}
