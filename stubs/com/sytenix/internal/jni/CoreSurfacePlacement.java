// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSurfacePlacement {
  ABSOLUTE(0),
  DRAPEDBILLBOARDED(1),
  DRAPEDFLAT(2),
  RELATIVE(3),
  RELATIVETOSCENE(4);

  private final int value;

  CoreSurfacePlacement(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSurfacePlacement fromValue(int value) {
    for (CoreSurfacePlacement v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSurfacePlacement.values()");
  }
}
