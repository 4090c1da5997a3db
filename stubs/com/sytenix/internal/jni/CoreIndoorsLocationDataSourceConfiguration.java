// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreIndoorsLocationDataSourceConfiguration extends CoreObject {
  /**
   * Every flag starts false and the snapping distance starts at 0.0, with no native defaults
   * loaded, and setPathSnappingDistance stores any double without a range check.
   */
  public CoreIndoorsLocationDataSourceConfiguration() {
  }

  private boolean _areInfoMessagesEnabled;

  public boolean getAreInfoMessagesEnabled() {
    return _areInfoMessagesEnabled;
  }

  public void setAreInfoMessagesEnabled(boolean value) {
    _areInfoMessagesEnabled = value;
  }

  private double _pathSnappingDistance;

  public double getPathSnappingDistance() {
    return _pathSnappingDistance;
  }

  public void setPathSnappingDistance(double value) {
    _pathSnappingDistance = value;
  }

  private boolean _gnssEnabled;

  public boolean isGNSSEnabled() {
    return _gnssEnabled;
  }

  public void setGNSSEnabled(boolean value) {
    _gnssEnabled = value;
  }

  private boolean _ipsAreaSnappingEnabled;

  public boolean isIPSAreaSnappingEnabled() {
    return _ipsAreaSnappingEnabled;
  }

  public void setIPSAreaSnappingEnabled(boolean value) {
    _ipsAreaSnappingEnabled = value;
  }

  private boolean _motionSmoothingEnabled;

  public boolean isMotionSmoothingEnabled() {
    return _motionSmoothingEnabled;
  }

  public void setMotionSmoothingEnabled(boolean value) {
    _motionSmoothingEnabled = value;
  }

  private boolean _pathSnappingEnabled;

  public boolean isPathSnappingEnabled() {
    return _pathSnappingEnabled;
  }

  public void setPathSnappingEnabled(boolean value) {
    _pathSnappingEnabled = value;
  }

  private boolean _stationarySmoothingEnabled;

  public boolean isStationarySmoothingEnabled() {
    return _stationarySmoothingEnabled;
  }

  public void setStationarySmoothingEnabled(boolean value) {
    _stationarySmoothingEnabled = value;
  }

}
