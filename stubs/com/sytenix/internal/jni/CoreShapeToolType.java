// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreShapeToolType {
  ARROW(0),
  ELLIPSE(1),
  RECTANGLE(2),
  TRIANGLE(3);

  private final int value;

  CoreShapeToolType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreShapeToolType fromValue(int value) {
    for (CoreShapeToolType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreShapeToolType.values()");
  }
}
