// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGraphicsHardwareResources {
  RECYCLE(0),
  SAVE(1);

  private final int value;

  CoreGraphicsHardwareResources(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGraphicsHardwareResources fromValue(int value) {
    for (CoreGraphicsHardwareResources v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGraphicsHardwareResources.values()");
  }
}
