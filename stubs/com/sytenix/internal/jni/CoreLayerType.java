// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLayerType {
  ARCGISTILEDLAYER(0),
  BINGMAPSLAYER(1),
  FEATURELAYER(2),
  IMAGETILEDLAYER(3),
  OPENSTREETMAPLAYER(4),
  SERVICEIMAGETILEDLAYER(5),
  SUBTYPEFEATURELAYER(6),
  WEBTILEDLAYER(7),
  WMTSLAYER(8),
  ARCGISVECTORTILEDLAYER(9),
  UNKNOWN(10);

  private final int value;

  CoreLayerType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLayerType fromValue(int value) {
    for (CoreLayerType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLayerType.values()");
  }
}
