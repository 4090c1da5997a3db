// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreDatumTransformationType {
  GEOGRAPHICTRANSFORMATION(0),
  HORIZONTALVERTICALTRANSFORMATION(1);

  private final int value;

  CoreDatumTransformationType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreDatumTransformationType fromValue(int value) {
    for (CoreDatumTransformationType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreDatumTransformationType.values()");
  }
}
