// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreBasemapStyleLanguageStrategy {
  APPLICATIONLOCALE(0),
  DEFAULT(1),
  GLOBAL(2),
  LOCAL(3);

  private final int value;

  CoreBasemapStyleLanguageStrategy(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreBasemapStyleLanguageStrategy fromValue(int value) {
    for (CoreBasemapStyleLanguageStrategy v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreBasemapStyleLanguageStrategy.values()");
  }
}
