// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreRendererClassificationMethod {
  DEFINEDINTERVAL(0),
  EQUALINTERVAL(1),
  GEOMETRICALINTERVAL(2),
  MANUAL(3),
  NATURALBREAKS(4),
  QUANTILE(5),
  STANDARDDEVIATION(6);

  private final int value;

  CoreRendererClassificationMethod(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreRendererClassificationMethod fromValue(int value) {
    for (CoreRendererClassificationMethod v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererClassificationMethod.values()");
  }
}
