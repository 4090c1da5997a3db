// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeotriggerNotificationInfo extends CoreObject {
  private CoreArray _actions;

  public CoreArray getActions() {
    return _actions;
  }

  private String _feedEntityId;

  public String getFeedEntityId() {
    return _feedEntityId;
  }

  private CoreLocation _feedLocation;

  public CoreLocation getFeedLocation() {
    return _feedLocation;
  }

  private CoreGeotriggerMonitor _geotriggerMonitor;

  public CoreGeotriggerMonitor getGeotriggerMonitor() {
    return _geotriggerMonitor;
  }

  private String _message;

  public String getMessage() {
    return _message;
  }

  private CoreDictionary _messageProperties;

  public CoreDictionary getMessageProperties() {
    return _messageProperties;
  }

  private CoreGeotriggerNotificationInfoType _objectType;

  public CoreGeotriggerNotificationInfoType getObjectType() {
    return _objectType;
  }

}
