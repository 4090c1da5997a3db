// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceType {
  CUSTOMLOCATIONDATASOURCE(0),
  INDOORSLOCATIONDATASOURCE(1),
  NMEALOCATIONDATASOURCE(2),
  ROUTETRACKERLOCATIONDATASOURCE(3),
  SIMULATEDLOCATIONDATASOURCE(4),
  SYSTEMLOCATIONDATASOURCE(5);

  private final int value;

  CoreLocationDataSourceType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLocationDataSourceType fromValue(int value) {
    for (CoreLocationDataSourceType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceType.values()");
  }
}
