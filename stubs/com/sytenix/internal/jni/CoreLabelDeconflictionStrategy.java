// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLabelDeconflictionStrategy {
  AUTOMATIC(0),
  DYNAMIC(1),
  DYNAMICNEVERREMOVE(2),
  NONE(3),
  STATIC(4);

  private final int value;

  CoreLabelDeconflictionStrategy(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLabelDeconflictionStrategy fromValue(int value) {
    for (CoreLabelDeconflictionStrategy v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelDeconflictionStrategy.values()");
  }
}
