// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreDeviceOrientation {
  PORTRAIT(0),
  LANDSCAPERIGHT(1),
  REVERSEPORTRAIT(2),
  LANDSCAPELEFT(3);

  private final int value;

  CoreDeviceOrientation(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreDeviceOrientation fromValue(int value) {
    for (CoreDeviceOrientation v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreDeviceOrientation.values()");
  }
}
