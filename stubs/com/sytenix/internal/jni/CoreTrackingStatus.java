// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Nothing in this class fills its fields, so each getter returns the Java default: false for the
 * flags, zero for the index and count, null for every object.
 */
public class CoreTrackingStatus extends CoreObject {
  private boolean _approachingFinalDestination;

  public boolean getApproachingFinalDestination() {
    return _approachingFinalDestination;
  }

  private long _currentManeuverIndex;

  public long getCurrentManeuverIndex() {
    return _currentManeuverIndex;
  }

  private CoreTrackingProgress _destinationProgress;

  public CoreTrackingProgress getDestinationProgress() {
    return _destinationProgress;
  }

  private CoreDestinationStatus _destinationStatus;

  public CoreDestinationStatus getDestinationStatus() {
    return _destinationStatus;
  }

  private CoreLocation _displayLocation;

  public CoreLocation getDisplayLocation() {
    return _displayLocation;
  }

  private boolean _isOnRoute;

  public boolean getIsOnRoute() {
    return _isOnRoute;
  }

  private boolean _isRouteCalculating;

  public boolean getIsRouteCalculating() {
    return _isRouteCalculating;
  }

  private CoreLocation _locationOnRoute;

  public CoreLocation getLocationOnRoute() {
    return _locationOnRoute;
  }

  private CoreTrackingProgress _maneuverProgress;

  public CoreTrackingProgress getManeuverProgress() {
    return _maneuverProgress;
  }

  private int _remainingDestinationCount;

  public int getRemainingDestinationCount() {
    return _remainingDestinationCount;
  }

  private CoreTrackingProgress _routeProgress;

  public CoreTrackingProgress getRouteProgress() {
    return _routeProgress;
  }

  private CoreRouteResult _routeResult;

  public CoreRouteResult getRouteResult() {
    return _routeResult;
  }

  private CoreArray _stopIndexesAtNextDestination;

  public CoreArray getStopIndexesAtNextDestination() {
    return _stopIndexesAtNextDestination;
  }

}
