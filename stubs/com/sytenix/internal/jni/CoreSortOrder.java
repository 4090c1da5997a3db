// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSortOrder {
  ASCENDING(0),
  DESCENDING(1);

  private final int value;

  CoreSortOrder(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSortOrder fromValue(int value) {
    for (CoreSortOrder v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSortOrder.values()");
  }
}
