// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the topological dimension of a geometry.
package com.sytenix.internal.jni;

public enum CoreGeometryDimension {
  POINT(0),
  CURVE(1),
  AREA(2),
  VOLUME(3),
  UNKNOWN(-1);

  private final int value;

  CoreGeometryDimension(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeometryDimension fromValue(int value) {
    for (CoreGeometryDimension v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryDimension.values()");
  }
}
