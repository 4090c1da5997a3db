// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeodeticDistanceResult extends CoreObject {
  private double _azimuth1;

  public double getAzimuth1() {
    return _azimuth1;
  }

  private double _azimuth2;

  public double getAzimuth2() {
    return _azimuth2;
  }

  private CoreAngularUnit _azimuthUnit;

  public CoreAngularUnit getAzimuthUnit() {
    return _azimuthUnit;
  }

  private double _distance;

  public double getDistance() {
    return _distance;
  }

  private CoreLinearUnit _distanceUnit;

  public CoreLinearUnit getDistanceUnit() {
    return _distanceUnit;
  }

}
