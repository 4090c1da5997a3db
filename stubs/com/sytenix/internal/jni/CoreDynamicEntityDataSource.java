// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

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

  public void setConnectionRequestedEventCallback(Object a0) {
    _connectionRequestedEventCallback = a0;
  }

  public Object setConnectionStatusAndError(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setConnectionStatusAndError");
  }

  public Object setConnectionStatusAndErrorWithReconnect(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setConnectionStatusAndErrorWithReconnect");
  }

  private Object _connectionStatusChangedEventCallback;

  public void setConnectionStatusChangedEventCallback(Object a0) {
    _connectionStatusChangedEventCallback = a0;
  }

  private Object _disconnectionRequestedEventCallback;

  public void setDisconnectionRequestedEventCallback(Object a0) {
    _disconnectionRequestedEventCallback = a0;
  }

  private Object _dynamicEntityObservationPurgedEventCallback;

  public void setDynamicEntityObservationPurgedEventCallback(Object a0) {
    _dynamicEntityObservationPurgedEventCallback = a0;
  }

  private Object _dynamicEntityObservationReceivedEventCallback;

  public void setDynamicEntityObservationReceivedEventCallback(Object a0) {
    _dynamicEntityObservationReceivedEventCallback = a0;
  }

  private Object _dynamicEntityPurgedEventCallback;

  public void setDynamicEntityPurgedEventCallback(Object a0) {
    _dynamicEntityPurgedEventCallback = a0;
  }

  private Object _dynamicEntityReceivedEventCallback;

  public void setDynamicEntityReceivedEventCallback(Object a0) {
    _dynamicEntityReceivedEventCallback = a0;
  }

  public Object setLoadInfoAndError(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreDynamicEntityDataSource.setLoadInfoAndError");
  }

  private Object _loadRequestedEventCallback;

  public void setLoadRequestedEventCallback(Object a0) {
    _loadRequestedEventCallback = a0;
  }

}
