// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSyncDirection {
  BIDIRECTIONAL(0),
  DOWNLOAD(1),
  NONE(2),
  UPLOAD(3);

  private final int value;

  CoreSyncDirection(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSyncDirection fromValue(int value) {
    for (CoreSyncDirection v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSyncDirection.values()");
  }
}
