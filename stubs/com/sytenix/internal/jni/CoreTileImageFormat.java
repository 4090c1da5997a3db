// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreTileImageFormat {
  JPG(0),
  LERC(1),
  MIXED(2),
  PNG(3),
  PNG24(4),
  PNG32(5),
  PNG8(6),
  UNKNOWN(7);

  private final int value;

  CoreTileImageFormat(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreTileImageFormat fromValue(int value) {
    for (CoreTileImageFormat v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreTileImageFormat.values()");
  }
}
