// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreArcGISAuthenticationMode {
  ALLOWED(0),
  CONDITIONALLYALLOWED(1),
  FORBIDDEN(2),
  REQUIRED(3);

  private final int value;

  CoreArcGISAuthenticationMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreArcGISAuthenticationMode fromValue(int value) {
    for (CoreArcGISAuthenticationMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISAuthenticationMode.values()");
  }
}
