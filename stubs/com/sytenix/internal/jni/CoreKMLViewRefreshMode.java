// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreKMLViewRefreshMode {
  NEVER(0),
  ONREGION(1),
  ONREQUEST(2),
  ONSTOP(3);

  private final int value;

  CoreKMLViewRefreshMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreKMLViewRefreshMode fromValue(int value) {
    for (CoreKMLViewRefreshMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLViewRefreshMode.values()");
  }
}
