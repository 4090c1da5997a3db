// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreKMLNodeType {
  KMLDOCUMENT(0),
  KMLFOLDER(1),
  KMLGROUNDOVERLAY(2),
  KMLNETWORKLINK(3),
  KMLPHOTOOVERLAY(4),
  KMLPLACEMARK(5),
  KMLSCREENOVERLAY(6),
  KMLTOUR(7),
  UNKNOWN(8);

  private final int value;

  CoreKMLNodeType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreKMLNodeType fromValue(int value) {
    for (CoreKMLNodeType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLNodeType.values()");
  }
}
