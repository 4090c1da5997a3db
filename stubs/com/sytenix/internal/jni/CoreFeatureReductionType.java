// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreFeatureReductionType {
  CLUSTERINGFEATUREREDUCTION(0);

  private final int value;

  CoreFeatureReductionType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreFeatureReductionType fromValue(int value) {
    for (CoreFeatureReductionType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureReductionType.values()");
  }
}
