// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo {
  private CoreElement _fenceGeoElement;

  public CoreElement getFenceGeoElement() {
    return _fenceGeoElement;
  }

  private CoreGeometry _fenceGeometry;

  public CoreGeometry getFenceGeometry() {
    return _fenceGeometry;
  }

  private String _fenceId;

  public String getFenceId() {
    return _fenceId;
  }

  private CoreFenceNotificationType _fenceNotificationType;

  public CoreFenceNotificationType getFenceNotificationType() {
    return _fenceNotificationType;
  }

}
