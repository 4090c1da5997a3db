// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreOfflineMapParametersType {
  EXPORTTILECACHE(0),
  EXPORTVECTORTILES(1),
  GENERATEGEODATABASE(2),
  UNKNOWN(3);

  private final int value;

  CoreOfflineMapParametersType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreOfflineMapParametersType fromValue(int value) {
    for (CoreOfflineMapParametersType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreOfflineMapParametersType.values()");
  }
}
