// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreProximityResult extends CoreObject {
  public static long npos() {
    throw CoreObject.notImplemented("CoreProximityResult.npos");
  }

  private CorePoint _coordinate;

  public CorePoint getCoordinate() {
    return _coordinate;
  }

  private double _distance;

  public double getDistance() {
    return _distance;
  }

  private long _partIndex;

  public long getPartIndex() {
    return _partIndex;
  }

  private long _pointIndex;

  public long getPointIndex() {
    return _pointIndex;
  }

}
