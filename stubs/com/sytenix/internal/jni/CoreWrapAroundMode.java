// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreWrapAroundMode {
  ENABLEDWHENSUPPORTED(0),
  DISABLED(1);

  private final int value;

  CoreWrapAroundMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreWrapAroundMode fromValue(int value) {
    for (CoreWrapAroundMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreWrapAroundMode.values()");
  }
}
