// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CorePopupElementType {
  ATTACHMENTSPOPUPELEMENT(0),
  EXPRESSIONPOPUPELEMENT(1),
  FIELDSPOPUPELEMENT(2),
  MEDIAPOPUPELEMENT(3),
  RELATIONSHIPPOPUPELEMENT(4),
  TEXTPOPUPELEMENT(5),
  UNKNOWN(6),
  UNSUPPORTEDPOPUPELEMENT(7);

  private final int value;

  CorePopupElementType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CorePopupElementType fromValue(int value) {
    for (CorePopupElementType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CorePopupElementType.values()");
  }
}
