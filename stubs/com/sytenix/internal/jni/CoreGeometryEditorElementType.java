// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGeometryEditorElementType {
  GEOMETRYEDITORGEOMETRY(0),
  GEOMETRYEDITORMIDVERTEX(1),
  GEOMETRYEDITORPART(2),
  GEOMETRYEDITORVERTEX(3);

  private final int value;

  CoreGeometryEditorElementType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeometryEditorElementType fromValue(int value) {
    for (CoreGeometryEditorElementType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorElementType.values()");
  }
}
