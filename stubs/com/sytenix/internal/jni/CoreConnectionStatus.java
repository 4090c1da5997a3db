// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreConnectionStatus {
  CONNECTED(0),
  CONNECTING(1),
  DISCONNECTED(2),
  FAILED(3);

  private final int value;

  CoreConnectionStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreConnectionStatus fromValue(int value) {
    for (CoreConnectionStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreConnectionStatus.values()");
  }
}
