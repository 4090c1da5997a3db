// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreFormAttachmentType {
  AUDIO(0),
  DOCUMENT(1),
  IMAGE(2),
  OTHER(3),
  VIDEO(4);

  private final int value;

  CoreFormAttachmentType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreFormAttachmentType fromValue(int value) {
    for (CoreFormAttachmentType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreFormAttachmentType.values()");
  }
}
