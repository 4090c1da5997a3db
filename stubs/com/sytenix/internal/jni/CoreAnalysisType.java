// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreAnalysisType {
  GEOELEMENTLINEOFSIGHT(0),
  GEOELEMENTVIEWSHED(1),
  LOCATIONLINEOFSIGHT(2),
  LOCATIONVIEWSHED(3);

  private final int value;

  CoreAnalysisType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreAnalysisType fromValue(int value) {
    for (CoreAnalysisType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreAnalysisType.values()");
  }
}
