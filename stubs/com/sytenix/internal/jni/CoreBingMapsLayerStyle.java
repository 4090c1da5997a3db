// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreBingMapsLayerStyle {
  AERIAL(0),
  HYBRID(1),
  ROAD(2),
  UNKNOWN(3);

  private final int value;

  CoreBingMapsLayerStyle(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreBingMapsLayerStyle fromValue(int value) {
    for (CoreBingMapsLayerStyle v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreBingMapsLayerStyle.values()");
  }
}
