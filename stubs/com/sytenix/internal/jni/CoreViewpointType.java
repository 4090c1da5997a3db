// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreViewpointType {
  BOUNDINGGEOMETRY(0),
  CENTERANDSCALE(1),
  UNKNOWN(2);

  private final int value;

  CoreViewpointType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreViewpointType fromValue(int value) {
    for (CoreViewpointType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreViewpointType.values()");
  }
}
