// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreClosestFacilityRoute extends CoreObject {
  private CoreCurbApproach _arrivalCurbApproach;

  public CoreCurbApproach getArrivalCurbApproach() {
    return _arrivalCurbApproach;
  }

  private CoreCurbApproach _departureCurbApproach;

  public CoreCurbApproach getDepartureCurbApproach() {
    return _departureCurbApproach;
  }

  private CoreArray _directionManeuvers;

  public CoreArray getDirectionManeuvers() {
    return _directionManeuvers;
  }

  private CoreDateTime _endTime;

  public CoreDateTime getEndTime() {
    return _endTime;
  }

  private double _endTimeShift;

  public double getEndTimeShift() {
    return _endTimeShift;
  }

  private CorePolyline _routeGeometry;

  public CorePolyline getRouteGeometry() {
    return _routeGeometry;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  private double _startTimeShift;

  public double getStartTimeShift() {
    return _startTimeShift;
  }

  private double _totalLength;

  public double getTotalLength() {
    return _totalLength;
  }

  private double _totalTime;

  public double getTotalTime() {
    return _totalTime;
  }

  private double _travelTime;

  public double getTravelTime() {
    return _travelTime;
  }

  public double getCost(Object a0) {
    throw CoreObject.notImplemented("CoreClosestFacilityRoute.getCost");
  }

}
