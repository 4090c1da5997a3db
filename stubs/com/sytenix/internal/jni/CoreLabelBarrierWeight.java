// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLabelBarrierWeight {
  HIGH(0),
  LOW(1),
  MEDIUM(2),
  NONE(3);

  private final int value;

  CoreLabelBarrierWeight(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLabelBarrierWeight fromValue(int value) {
    for (CoreLabelBarrierWeight v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelBarrierWeight.values()");
  }
}
