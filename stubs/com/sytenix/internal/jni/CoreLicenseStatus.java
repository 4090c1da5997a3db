// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreLicenseStatus {
  EXPIRED(0),
  INVALID(1),
  LOGINREQUIRED(2),
  VALID(3);

  private final int value;

  CoreLicenseStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreLicenseStatus fromValue(int value) {
    for (CoreLicenseStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseStatus.values()");
  }
}
