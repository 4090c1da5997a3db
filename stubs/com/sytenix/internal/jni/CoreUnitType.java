// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUnitType {
  ANGULARUNIT(0),
  AREAUNIT(1),
  LINEARUNIT(2),
  UNKNOWN(3);

  private final int value;

  CoreUnitType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUnitType fromValue(int value) {
    for (CoreUnitType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitType.values()");
  }
}
