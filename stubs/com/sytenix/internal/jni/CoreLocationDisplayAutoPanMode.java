// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLocationDisplayAutoPanMode {
  COMPASSNAVIGATION(0),
  NAVIGATION(1),
  OFF(2),
  RECENTER(3);

  private final int value;

  CoreLocationDisplayAutoPanMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLocationDisplayAutoPanMode fromValue(int value) {
    for (CoreLocationDisplayAutoPanMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDisplayAutoPanMode.values()");
  }
}
