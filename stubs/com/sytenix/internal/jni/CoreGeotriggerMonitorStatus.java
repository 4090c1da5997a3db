// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGeotriggerMonitorStatus {
  FAILEDTOSTART(0),
  STARTED(1),
  STARTING(2),
  STOPPED(3);

  private final int value;

  CoreGeotriggerMonitorStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeotriggerMonitorStatus fromValue(int value) {
    for (CoreGeotriggerMonitorStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerMonitorStatus.values()");
  }
}
