// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDynamicEntity extends CoreObject {
  private CoreDictionary _attributes;

  public CoreDictionary getAttributes() {
    return _attributes;
  }

  private long _entityId;

  public long getEntityId() {
    return _entityId;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  private CoreDynamicEntityObservation _latestObservation;

  public CoreDynamicEntityObservation getLatestObservation() {
    return _latestObservation;
  }

  public CoreArray getObservations(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntity.getObservations");
  }

  private Object _dynamicEntityChangedEventCallback;

  public void setDynamicEntityChangedEventCallback(Object listener) {
    _dynamicEntityChangedEventCallback = listener;
  }

}
