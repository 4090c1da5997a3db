// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps reconnection settings as plain fields and stores each event listener without calling it.
 * addObservation, both status-and-error setters and setLoadInfoAndError throw a not-implemented
 * error, while the four async calls return a task from CoreTask.notImplementedTask instead of
 * throwing. Connection error, status, object type and purge options have no setter, so they stay
 * null, and the reconnection attempts and interval start at zero until set.
 */
public class CoreDynamicEntityDataSource extends CoreLoadableObject {
  public CoreDynamicEntityDataSource() {
  }

  private CoreError _connectionError;

  public CoreError getConnectionError() {
    return _connectionError;
  }

  private CoreConnectionStatus _connectionStatus;

  public CoreConnectionStatus getConnectionStatus() {
    return _connectionStatus;
  }

  private int _maximumReconnectionAttempts;

  public int getMaximumReconnectionAttempts() {
    return _maximumReconnectionAttempts;
  }

  public void setMaximumReconnectionAttempts(int value) {
    _maximumReconnectionAttempts = value;
  }

  private CoreDynamicEntityDataSourceType _objectType;

  public CoreDynamicEntityDataSourceType getObjectType() {
    return _objectType;
  }

  private CoreDynamicEntityDataSourcePurgeOptions _purgeOptions;

  public CoreDynamicEntityDataSourcePurgeOptions getPurgeOptions() {
    return _purgeOptions;
  }

  private double _reconnectionInterval;

  public double getReconnectionInterval() {
    return _reconnectionInterval;
  }

  public void setReconnectionInterval(double value) {
    _reconnectionInterval = value;
  }

  public Object addObservation(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.addObservation");
  }

  public CoreTask connectAsync() {
    return CoreTask.notImplementedTask("CoreDynamicEntityDataSource.connectAsync");
  }

  public CoreTask deleteEntityAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreDynamicEntityDataSource.deleteEntityAsync");
  }

  public CoreTask disconnectAsync() {
    return CoreTask.notImplementedTask("CoreDynamicEntityDataSource.disconnectAsync");
  }

  public CoreTask purgeAllAsync() {
    return CoreTask.notImplementedTask("CoreDynamicEntityDataSource.purgeAllAsync");
  }

  private Object _connectionRequestedEventCallback;

  public void setConnectionRequestedEventCallback(Object listener) {
    _connectionRequestedEventCallback = listener;
  }

  public Object setConnectionStatusAndError(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setConnectionStatusAndError");
  }

  public Object setConnectionStatusAndErrorWithReconnect(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setConnectionStatusAndErrorWithReconnect");
  }

  private Object _connectionStatusChangedEventCallback;

  public void setConnectionStatusChangedEventCallback(Object listener) {
    _connectionStatusChangedEventCallback = listener;
  }

  private Object _disconnectionRequestedEventCallback;

  public void setDisconnectionRequestedEventCallback(Object listener) {
    _disconnectionRequestedEventCallback = listener;
  }

  private Object _dynamicEntityObservationPurgedEventCallback;

  public void setDynamicEntityObservationPurgedEventCallback(Object listener) {
    _dynamicEntityObservationPurgedEventCallback = listener;
  }

  private Object _dynamicEntityObservationReceivedEventCallback;

  public void setDynamicEntityObservationReceivedEventCallback(Object listener) {
    _dynamicEntityObservationReceivedEventCallback = listener;
  }

  private Object _dynamicEntityPurgedEventCallback;

  public void setDynamicEntityPurgedEventCallback(Object listener) {
    _dynamicEntityPurgedEventCallback = listener;
  }

  private Object _dynamicEntityReceivedEventCallback;

  public void setDynamicEntityReceivedEventCallback(Object listener) {
    _dynamicEntityReceivedEventCallback = listener;
  }

  public Object setLoadInfoAndError(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setLoadInfoAndError");
  }

  private Object _loadRequestedEventCallback;

  public void setLoadRequestedEventCallback(Object listener) {
    _loadRequestedEventCallback = listener;
  }

}
