// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUtilityRuleType {
  ATTACHMENT(0),
  CONTAINMENT(1),
  EDGEJUNCTIONEDGECONNECTIVITY(2),
  JUNCTIONEDGECONNECTIVITY(3),
  JUNCTIONJUNCTIONCONNECTIVITY(4);

  private final int value;

  CoreUtilityRuleType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUtilityRuleType fromValue(int value) {
    for (CoreUtilityRuleType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityRuleType.values()");
  }
}
