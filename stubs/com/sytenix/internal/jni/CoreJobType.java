// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreJobType {
  DOWNLOADPREPLANNEDOFFLINEMAPJOB(0),
  ESTIMATETILECACHESIZEJOB(1),
  EXPORTTILECACHEJOB(2),
  EXPORTVECTORTILESJOB(3),
  GENERATEGEODATABASEJOB(4),
  GENERATEOFFLINEMAPJOB(5),
  GEOPROCESSINGJOB(6),
  OFFLINEMAPSYNCJOB(7),
  SYNCGEODATABASEJOB(8);

  private final int value;

  CoreJobType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreJobType fromValue(int value) {
    for (CoreJobType v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreJobType.values()");
  }
}
