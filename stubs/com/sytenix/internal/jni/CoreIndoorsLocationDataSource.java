// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreIndoorsLocationDataSource extends CoreLocationDataSource {
  public CoreIndoorsLocationDataSource(Object a0) {
  }

  /**
   * All four arguments are ignored, so getLevelsTable, getPathwaysTable, getPositioningTable and
   * getWarning always return null in this stub rather than anything built from the tables passed
   * in.
   */
  public CoreIndoorsLocationDataSource(CoreFeatureTable a0, CoreArcGISFeatureTable a1, CoreArcGISFeatureTable a2, CoreGUID a3) {
  }

  protected CoreIndoorsLocationDataSource() {
  }

  private CoreIndoorsLocationDataSourceConfiguration _configuration;

  public CoreIndoorsLocationDataSourceConfiguration getConfiguration() {
    return _configuration;
  }

  public void setConfiguration(CoreIndoorsLocationDataSourceConfiguration value) {
    _configuration = value;
  }

  private CoreArcGISFeatureTable _levelsTable;

  public CoreArcGISFeatureTable getLevelsTable() {
    return _levelsTable;
  }

  private CoreArcGISFeatureTable _pathwaysTable;

  public CoreArcGISFeatureTable getPathwaysTable() {
    return _pathwaysTable;
  }

  private CoreFeatureTable _positioningTable;

  public CoreFeatureTable getPositioningTable() {
    return _positioningTable;
  }

  private CoreError _warning;

  public CoreError getWarning() {
    return _warning;
  }

  public Object handleDisableSensorRequest(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.handleDisableSensorRequest");
  }

  public Object handleEnableSensorRequest(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.handleEnableSensorRequest");
  }

  public Object pushAccelerometerReading(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushAccelerometerReading");
  }

  public Object pushGPSLocation(Object a0) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushGPSLocation");
  }

  public Object pushGyroscopeReading(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushGyroscopeReading");
  }

  public Object pushMagnetometerReading(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushMagnetometerReading");
  }

  public Object pushWifiScan(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushWifiScan");
  }

  public Object pushiBeaconReading(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreIndoorsLocationDataSource.pushiBeaconReading");
  }

  private Object _messageReceivedCallback;

  /**
   * This and the three setters below only store the listener and nothing here ever calls it, so no
   * message, sensor request or warning change reaches a listener.
   */
  public void setMessageReceivedCallback(Object listener) {
    _messageReceivedCallback = listener;
  }

  private Object _requestDisableSensorCallback;

  public void setRequestDisableSensorCallback(Object listener) {
    _requestDisableSensorCallback = listener;
  }

  private Object _requestEnableSensorCallback;

  public void setRequestEnableSensorCallback(Object listener) {
    _requestEnableSensorCallback = listener;
  }

  private Object _warningChangedCallback;

  public void setWarningChangedCallback(Object listener) {
    _warningChangedCallback = listener;
  }

}
