// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreNMEAGNSSSystem {
  BDS(0),
  GALILEO(1),
  GLONASS(2),
  GPS(3),
  NAVIC(4),
  QZSS(5),
  UNKNOWN(6);

  private final int value;

  CoreNMEAGNSSSystem(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreNMEAGNSSSystem fromValue(int value) {
    for (CoreNMEAGNSSSystem v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreNMEAGNSSSystem.values()");
  }
}
