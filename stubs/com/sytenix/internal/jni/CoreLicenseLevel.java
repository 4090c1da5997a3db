// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLicenseLevel {
  ADVANCED(0),
  BASIC(1),
  DEVELOPER(2),
  LITE(3),
  STANDARD(4);

  private final int value;

  CoreLicenseLevel(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLicenseLevel fromValue(int value) {
    for (CoreLicenseLevel v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseLevel.values()");
  }
}
