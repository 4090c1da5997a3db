// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreArcGISMapServiceSublayerType {
  FEATURELAYER(0),
  GROUPLAYER(1),
  NETWORKANALYSISLAYER(2),
  RASTERLAYER(3),
  TABLE(4),
  UNKNOWN(5);

  private final int value;

  CoreArcGISMapServiceSublayerType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreArcGISMapServiceSublayerType fromValue(int value) {
    for (CoreArcGISMapServiceSublayerType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISMapServiceSublayerType.values()");
  }
}
