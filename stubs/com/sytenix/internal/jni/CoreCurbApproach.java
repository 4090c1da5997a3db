// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreCurbApproach {
  EITHERSIDE(0),
  LEFTSIDE(1),
  NOUTURN(2),
  RIGHTSIDE(3),
  UNKNOWN(4);

  private final int value;

  CoreCurbApproach(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreCurbApproach fromValue(int value) {
    for (CoreCurbApproach v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreCurbApproach.values()");
  }
}
