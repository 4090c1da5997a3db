// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreContingentValueType {
  CONTINGENTANYVALUE(0),
  CONTINGENTCODEDVALUE(1),
  CONTINGENTNULLVALUE(2),
  CONTINGENTRANGEVALUE(3);

  private final int value;

  CoreContingentValueType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreContingentValueType fromValue(int value) {
    for (CoreContingentValueType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreContingentValueType.values()");
  }
}
