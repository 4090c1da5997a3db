// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSymbolType {
  PICTUREMARKERSYMBOL(0),
  SIMPLEMARKERSYMBOL(1),
  SIMPLELINESYMBOL(2),
  SIMPLEFILLSYMBOL(3),
  COMPOSITESYMBOL(4),
  TEXTSYMBOL(5),
  MULTILAYERPOINTSYMBOL(6),
  UNSUPPORTEDSYMBOL(7);

  private final int value;

  CoreSymbolType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSymbolType fromValue(int value) {
    for (CoreSymbolType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolType.values()");
  }
}
