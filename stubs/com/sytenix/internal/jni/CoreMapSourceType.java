// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreMapSourceType {
  NOTSET(0),
  PORTALITEM(1),
  MOBILEMAPPACKAGE(2),
  UNKNOWN(3);

  private final int value;

  CoreMapSourceType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreMapSourceType fromValue(int value) {
    for (CoreMapSourceType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreMapSourceType.values()");
  }
}
