// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreVerticalAlignment {
  BASELINE(0),
  BOTTOM(1),
  MIDDLE(2),
  TOP(3);

  private final int value;

  CoreVerticalAlignment(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreVerticalAlignment fromValue(int value) {
    for (CoreVerticalAlignment v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreVerticalAlignment.values()");
  }
}
