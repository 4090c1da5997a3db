// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreGeoViewType {
  MAPVIEW(0),
  SCENEVIEW(1),
  UNKNOWN(2);

  private final int value;

  CoreGeoViewType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreGeoViewType fromValue(int value) {
    for (CoreGeoViewType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoViewType.values()");
  }
}
