// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSimulatedLocationDataSource extends CoreLocationDataSource {
  public CoreSimulatedLocationDataSource() {
  }

  private int _currentLocationIndex;

  public int getCurrentLocationIndex() {
    return _currentLocationIndex;
  }

  public void setCurrentLocationIndex(int value) {
    _currentLocationIndex = value;
  }

  private double _iterationRate;

  public double getIterationRate() {
    return _iterationRate;
  }

  public void setIterationRate(double value) {
    _iterationRate = value;
  }

  private CoreVector _locations;

  public CoreVector getLocations() {
    return _locations;
  }

  private Object _locationsWithPolyline;

  public Object getLocationsWithPolyline() {
    return _locationsWithPolyline;
  }

  public void setLocationsWithPolyline(Object value) {
    _locationsWithPolyline = value;
  }

  public Object setLocationsWithPolylineAndParameters(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreSimulatedLocationDataSource.setLocationsWithPolylineAndParameters");
  }

}
