// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreArcGISCredentialType {
  OAUTHAPPLICATIONCREDENTIAL(0),
  OAUTHUSERCREDENTIAL(1),
  PREGENERATEDTOKENCREDENTIAL(2),
  TOKENCREDENTIAL(3);

  private final int value;

  CoreArcGISCredentialType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreArcGISCredentialType fromValue(int value) {
    for (CoreArcGISCredentialType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISCredentialType.values()");
  }
}
