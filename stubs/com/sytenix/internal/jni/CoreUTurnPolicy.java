// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUTurnPolicy {
  ALLOWEDATDEADENDS(0),
  ALLOWEDATDEADENDSANDINTERSECTIONS(1),
  ALLOWEDATINTERSECTIONS(2),
  NOTALLOWED(3);

  private final int value;

  CoreUTurnPolicy(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUTurnPolicy fromValue(int value) {
    for (CoreUTurnPolicy v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUTurnPolicy.values()");
  }
}
