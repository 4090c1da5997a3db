// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreRendererType {
  CLASSBREAKSRENDERER(0),
  DICTIONARYRENDERER(1),
  HEATMAPRENDERER(2),
  SIMPLERENDERER(3),
  UNIQUEVALUERENDERER(4),
  UNSUPPORTEDRENDERER(5);

  private final int value;

  CoreRendererType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreRendererType fromValue(int value) {
    for (CoreRendererType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererType.values()");
  }
}
