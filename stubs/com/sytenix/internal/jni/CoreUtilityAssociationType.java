// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreUtilityAssociationType {
  ATTACHMENT(0),
  CONNECTIVITY(1),
  CONTAINMENT(2),
  JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE(3),
  JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN(4),
  JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE(5);

  private final int value;

  CoreUtilityAssociationType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreUtilityAssociationType fromValue(int value) {
    for (CoreUtilityAssociationType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationType.values()");
  }
}
