// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreChartImageStyle {
  DARK(0),
  LIGHT(1),
  NEUTRAL(2);

  private final int value;

  CoreChartImageStyle(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreChartImageStyle fromValue(int value) {
    for (CoreChartImageStyle v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreChartImageStyle.values()");
  }
}
