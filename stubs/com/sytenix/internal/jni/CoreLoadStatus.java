// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLoadStatus {
  FAILEDTOLOAD(0),
  LOADED(1),
  LOADING(2),
  NOTLOADED(3);

  private final int value;

  CoreLoadStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLoadStatus fromValue(int value) {
    for (CoreLoadStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLoadStatus.values()");
  }
}
