// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLineOfSightTargetVisibility {
  OBSTRUCTED(0),
  UNKNOWN(1),
  VISIBLE(2);

  private final int value;

  CoreLineOfSightTargetVisibility(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLineOfSightTargetVisibility fromValue(int value) {
    for (CoreLineOfSightTargetVisibility v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLineOfSightTargetVisibility.values()");
  }
}
