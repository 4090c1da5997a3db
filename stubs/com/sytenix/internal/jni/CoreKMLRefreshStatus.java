// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreKMLRefreshStatus {
  NONE(0),
  INPROGRESS(1),
  COMPLETED(2),
  FAILED(3);

  private final int value;

  CoreKMLRefreshStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreKMLRefreshStatus fromValue(int value) {
    for (CoreKMLRefreshStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshStatus.values()");
  }
}
