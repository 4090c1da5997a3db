// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSensorType {
  ACCELEROMETER(0),
  APPLEIPS(1),
  GPS(2),
  GYROSCOPE(3),
  IBEACON(4),
  MAGNETOMETER(5),
  WIFI(6);

  private final int value;

  CoreSensorType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSensorType fromValue(int value) {
    for (CoreSensorType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSensorType.values()");
  }
}
