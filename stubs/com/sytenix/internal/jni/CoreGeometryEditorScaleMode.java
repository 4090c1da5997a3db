// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGeometryEditorScaleMode {
  STRETCH(0),
  UNIFORM(1);

  private final int value;

  CoreGeometryEditorScaleMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeometryEditorScaleMode fromValue(int value) {
    for (CoreGeometryEditorScaleMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorScaleMode.values()");
  }
}
