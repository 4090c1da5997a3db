// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSegment extends CoreObject {
  private CorePoint _endPoint;

  public CorePoint getEndPoint() {
    return _endPoint;
  }

  private long _hash;

  public long getHash() {
    return _hash;
  }

  private CoreSegmentType _objectType;

  public CoreSegmentType getObjectType() {
    return _objectType;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  private CorePoint _startPoint;

  public CorePoint getStartPoint() {
    return _startPoint;
  }

  private boolean _closed;

  public boolean isClosed() {
    return _closed;
  }

  private boolean _curve;

  public boolean isCurve() {
    return _curve;
  }

}
