// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceStatus {
  STOPPED(0),
  STARTING(1),
  STARTED(2),
  STOPPING(3),
  FAILEDTOSTART(4);

  private final int value;

  CoreLocationDataSourceStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLocationDataSourceStatus fromValue(int value) {
    for (CoreLocationDataSourceStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceStatus.values()");
  }
}
