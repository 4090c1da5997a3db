// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreServiceAreaFacility extends CoreObject {
  public CoreServiceAreaFacility(Object a0) {
  }

  protected CoreServiceAreaFacility() {
  }

  private CoreCurbApproach _curbApproach;

  public CoreCurbApproach getCurbApproach() {
    return _curbApproach;
  }

  public void setCurbApproach(CoreCurbApproach value) {
    _curbApproach = value;
  }

  private double _currentBearing;

  public double getCurrentBearing() {
    return _currentBearing;
  }

  public void setCurrentBearing(double value) {
    _currentBearing = value;
  }

  private double _currentBearingTolerance;

  public double getCurrentBearingTolerance() {
    return _currentBearingTolerance;
  }

  public void setCurrentBearingTolerance(double value) {
    _currentBearingTolerance = value;
  }

  private double _distanceToNetworkLocation;

  public double getDistanceToNetworkLocation() {
    return _distanceToNetworkLocation;
  }

  private int _facilityId;

  public int getFacilityId() {
    return _facilityId;
  }

  public void setFacilityId(int value) {
    _facilityId = value;
  }

  private CorePoint _geometry;

  public CorePoint getGeometry() {
    return _geometry;
  }

  private CoreVector _impedanceCutoffs;

  public CoreVector getImpedanceCutoffs() {
    return _impedanceCutoffs;
  }

  private CoreLocationStatus _locationStatus;

  public CoreLocationStatus getLocationStatus() {
    return _locationStatus;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private double _navigationLatency;

  public double getNavigationLatency() {
    return _navigationLatency;
  }

  public void setNavigationLatency(double value) {
    _navigationLatency = value;
  }

  private double _navigationSpeed;

  public double getNavigationSpeed() {
    return _navigationSpeed;
  }

  public void setNavigationSpeed(double value) {
    _navigationSpeed = value;
  }

  private CoreNetworkLocation _networkLocation;

  public CoreNetworkLocation getNetworkLocation() {
    return _networkLocation;
  }

  public void setNetworkLocation(CoreNetworkLocation value) {
    _networkLocation = value;
  }

  public CoreServiceAreaFacility clone() {
    throw CoreObject.notImplemented("CoreServiceAreaFacility.clone");
  }

  public double getAddedCost(Object a0) {
    throw CoreObject.notImplemented("CoreServiceAreaFacility.getAddedCost");
  }

  public Object setAddedCost(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreServiceAreaFacility.setAddedCost");
  }

}
