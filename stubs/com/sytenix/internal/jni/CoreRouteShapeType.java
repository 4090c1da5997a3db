// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreRouteShapeType {
  NONE(0),
  STRAIGHTLINE(1),
  TRUESHAPEWITHMEASURES(2);

  private final int value;

  CoreRouteShapeType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreRouteShapeType fromValue(int value) {
    for (CoreRouteShapeType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreRouteShapeType.values()");
  }
}
