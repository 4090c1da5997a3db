// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreKMLStyleType {
  KMLICONSTYLE(0),
  KMLLABELSTYLE(1),
  KMLLINESTYLE(2),
  KMLPOLYGONSTYLE(3);

  private final int value;

  CoreKMLStyleType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreKMLStyleType fromValue(int value) {
    for (CoreKMLStyleType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLStyleType.values()");
  }
}
