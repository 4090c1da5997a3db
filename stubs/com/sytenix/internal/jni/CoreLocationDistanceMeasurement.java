// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocationDistanceMeasurement extends CoreAnalysis {
  public CoreLocationDistanceMeasurement(CorePoint a0, CorePoint a1) {
  }

  protected CoreLocationDistanceMeasurement() {
  }

  private CoreDistance _directDistance;

  public CoreDistance getDirectDistance() {
    return _directDistance;
  }

  private CorePoint _endLocation;

  public CorePoint getEndLocation() {
    return _endLocation;
  }

  public void setEndLocation(CorePoint value) {
    _endLocation = value;
  }

  private CoreDistance _horizontalDistance;

  public CoreDistance getHorizontalDistance() {
    return _horizontalDistance;
  }

  private CorePoint _startLocation;

  public CorePoint getStartLocation() {
    return _startLocation;
  }

  public void setStartLocation(CorePoint value) {
    _startLocation = value;
  }

  private CoreUnitSystem _unitSystem;

  public CoreUnitSystem getUnitSystem() {
    return _unitSystem;
  }

  public void setUnitSystem(CoreUnitSystem value) {
    _unitSystem = value;
  }

  private CoreDistance _verticalDistance;

  public CoreDistance getVerticalDistance() {
    return _verticalDistance;
  }

  private CoreMeasurementChangedCallbackListener _measurementChangedCallback;

  public void setMeasurementChangedCallback(CoreMeasurementChangedCallbackListener listener) {
    _measurementChangedCallback = listener;
  }

}
