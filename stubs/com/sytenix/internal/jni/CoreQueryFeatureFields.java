// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreQueryFeatureFields {
  IDSONLY(0),
  MINIMUM(1),
  LOADALL(2);

  private final int value;

  CoreQueryFeatureFields(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreQueryFeatureFields fromValue(int value) {
    for (CoreQueryFeatureFields v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreQueryFeatureFields.values()");
  }
}
