// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreFeatureTableType {
  FEATURECOLLECTIONTABLE(0),
  FEATURETABLE(1),
  GEODATABASEFEATURETABLE(2),
  GEOPACKAGEFEATURETABLE(3),
  OGCFEATURECOLLECTIONTABLE(4),
  SERVICEFEATURETABLE(5),
  SHAPEFILEFEATURETABLE(6),
  UNKNOWN(7),
  WFSFEATURETABLE(8);

  private final int value;

  CoreFeatureTableType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreFeatureTableType fromValue(int value) {
    for (CoreFeatureTableType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureTableType.values()");
  }
}
