// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreSpatialRelationship {
  CONTAINS(0),
  CROSSES(1),
  DISJOINT(2),
  ENVELOPEINTERSECTS(3),
  EQUALS(4),
  INDEXINTERSECTS(5),
  INTERSECTS(6),
  OVERLAPS(7),
  RELATE(8),
  TOUCHES(9),
  UNKNOWN(10),
  WITHIN(11);

  private final int value;

  CoreSpatialRelationship(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreSpatialRelationship fromValue(int value) {
    for (CoreSpatialRelationship v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSpatialRelationship.values()");
  }
}
