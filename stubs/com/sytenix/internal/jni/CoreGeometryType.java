// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGeometryType {
  ENVELOPE(0),
  MULTIPOINT(1),
  POINT(2),
  POLYGON(3),
  POLYLINE(4),
  UNKNOWN(5);

  private final int value;

  CoreGeometryType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeometryType fromValue(int value) {
    for (CoreGeometryType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryType.values()");
  }
}
