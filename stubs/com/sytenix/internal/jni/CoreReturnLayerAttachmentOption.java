// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreReturnLayerAttachmentOption {
  ALLLAYERS(0),
  EDITABLELAYERS(1),
  NONE(2),
  READONLYLAYERS(3);

  private final int value;

  CoreReturnLayerAttachmentOption(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreReturnLayerAttachmentOption fromValue(int value) {
    for (CoreReturnLayerAttachmentOption v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreReturnLayerAttachmentOption.values()");
  }
}
