// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CorePopupMediaType {
  BARCHART(0),
  COLUMNCHART(1),
  IMAGE(2),
  LINECHART(3),
  PIECHART(4),
  UNKNOWN(5);

  private final int value;

  CorePopupMediaType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CorePopupMediaType fromValue(int value) {
    for (CorePopupMediaType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CorePopupMediaType.values()");
  }
}
