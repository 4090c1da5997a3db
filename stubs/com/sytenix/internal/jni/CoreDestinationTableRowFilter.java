// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreDestinationTableRowFilter {
  ALL(0),
  RELATEDONLY(1);

  private final int value;

  CoreDestinationTableRowFilter(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreDestinationTableRowFilter fromValue(int value) {
    for (CoreDestinationTableRowFilter v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationTableRowFilter.values()");
  }
}
