// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreFormElementType {
  ATTACHMENTSFORMELEMENT(0),
  FIELDFORMELEMENT(1),
  GROUPFORMELEMENT(2),
  UNSUPPORTEDFORMELEMENT(3);

  private final int value;

  CoreFormElementType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreFormElementType fromValue(int value) {
    for (CoreFormElementType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreFormElementType.values()");
  }
}
