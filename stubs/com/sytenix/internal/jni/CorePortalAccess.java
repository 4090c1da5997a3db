// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CorePortalAccess {
  ORGANIZATION(0),
  PRIVATE(1),
  PUBLIC(2),
  SHARED(3),
  UNKNOWN(4);

  private final int value;

  CorePortalAccess(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CorePortalAccess fromValue(int value) {
    for (CorePortalAccess v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CorePortalAccess.values()");
  }
}
