// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTrackingProgress extends CoreObject {
  private CoreTrackingDistance _remainingDistance;

  public CoreTrackingDistance getRemainingDistance() {
    return _remainingDistance;
  }

  private CorePolyline _remainingGeometry;

  public CorePolyline getRemainingGeometry() {
    return _remainingGeometry;
  }

  private double _remainingTime;

  public double getRemainingTime() {
    return _remainingTime;
  }

  private CorePolyline _traversedGeometry;

  public CorePolyline getTraversedGeometry() {
    return _traversedGeometry;
  }

}
