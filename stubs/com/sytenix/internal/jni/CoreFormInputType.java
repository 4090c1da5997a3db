// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreFormInputType {
  BARCODESCANNERFORMINPUT(0),
  COMBOBOXFORMINPUT(1),
  DATETIMEPICKERFORMINPUT(2),
  RADIOBUTTONSFORMINPUT(3),
  SWITCHFORMINPUT(4),
  TEXTAREAFORMINPUT(5),
  TEXTBOXFORMINPUT(6),
  UNSUPPORTEDFORMINPUT(7);

  private final int value;

  CoreFormInputType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreFormInputType fromValue(int value) {
    for (CoreFormInputType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreFormInputType.values()");
  }
}
