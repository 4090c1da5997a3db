// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeotriggerMonitor extends CoreObject {
  public CoreGeotriggerMonitor(Object a0) {
  }

  protected CoreGeotriggerMonitor() {
  }

  private CoreGeotrigger _geotrigger;

  public CoreGeotrigger getGeotrigger() {
    return _geotrigger;
  }

  private CoreGeotriggerMonitorStatus _status;

  public CoreGeotriggerMonitorStatus getStatus() {
    return _status;
  }

  private CoreError _warning;

  public CoreError getWarning() {
    return _warning;
  }

  private Object _geotriggerNotificationEventCallback;

  public void setGeotriggerNotificationEventCallback(Object listener) {
    _geotriggerNotificationEventCallback = listener;
  }

  private Object _statusChangedCallback;

  public void setStatusChangedCallback(Object listener) {
    _statusChangedCallback = listener;
  }

  private Object _warningChangedCallback;

  public void setWarningChangedCallback(Object listener) {
    _warningChangedCallback = listener;
  }

  public CoreTask startAsync() {
    return CoreTask.notImplementedTask("CoreGeotriggerMonitor.startAsync");
  }

  public Object stop() {
    throw CoreObject.notImplemented("CoreGeotriggerMonitor.stop");
  }

}
