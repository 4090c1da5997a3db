// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CorePortalItemType {
  FEATURECOLLECTION(0),
  FEATURESERVICE(1),
  MAPSERVICE(2),
  MOBILEMAPPACKAGE(3),
  TILEPACKAGE(4),
  VECTORTILEPACKAGE(5),
  VECTORTILESERVICE(6),
  WEBMAP(7),
  WEBSCENE(8),
  UNKNOWN(9);

  private final int value;

  CorePortalItemType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CorePortalItemType fromValue(int value) {
    for (CorePortalItemType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CorePortalItemType.values()");
  }
}
