// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreKMLTourStatus {
  COMPLETED(0),
  INITIALIZED(1),
  INITIALIZING(2),
  NOTINITIALIZED(3),
  PAUSED(4),
  PLAYING(5);

  private final int value;

  CoreKMLTourStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreKMLTourStatus fromValue(int value) {
    for (CoreKMLTourStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLTourStatus.values()");
  }
}
