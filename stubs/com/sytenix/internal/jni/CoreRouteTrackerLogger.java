// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRouteTrackerLogger extends CoreObject {
  public CoreRouteTrackerLogger(Object a0, Object a1) {
  }

  protected CoreRouteTrackerLogger() {
  }

  private String _baselineDatabasePath;

  public String getBaselineDatabasePath() {
    return _baselineDatabasePath;
  }

  public void setBaselineDatabasePath(String value) {
    _baselineDatabasePath = value;
  }

  private CoreArray _featureBuffer;

  public CoreArray getFeatureBuffer() {
    return _featureBuffer;
  }

  private CoreArray _featureCache;

  public CoreArray getFeatureCache() {
    return _featureCache;
  }

  private boolean _isFeatureQueryInProgress;

  public boolean getIsFeatureQueryInProgress() {
    return _isFeatureQueryInProgress;
  }

  private boolean _isRerouteTaskInProgress;

  public boolean getIsRerouteTaskInProgress() {
    return _isRerouteTaskInProgress;
  }

  private CoreSpatialReference _locationsSpatialReference;

  public CoreSpatialReference getLocationsSpatialReference() {
    return _locationsSpatialReference;
  }

  public void setLocationsSpatialReference(CoreSpatialReference value) {
    _locationsSpatialReference = value;
  }

  private String _sessionName;

  public String getSessionName() {
    return _sessionName;
  }

  public void setSessionName(String value) {
    _sessionName = value;
  }

  public Object startGeodatabaseLogging() {
    throw CoreObject.notImplemented("CoreRouteTrackerLogger.startGeodatabaseLogging");
  }

  public Object stopGeodatabaseLogging() {
    throw CoreObject.notImplemented("CoreRouteTrackerLogger.stopGeodatabaseLogging");
  }

}
