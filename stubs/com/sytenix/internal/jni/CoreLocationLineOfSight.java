// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocationLineOfSight extends CoreLineOfSight {
  public CoreLocationLineOfSight(Object a0, Object a1) {
  }

  protected CoreLocationLineOfSight() {
  }

  private CorePoint _observerLocation;

  public CorePoint getObserverLocation() {
    return _observerLocation;
  }

  public void setObserverLocation(CorePoint value) {
    _observerLocation = value;
  }

  private CorePoint _targetLocation;

  public CorePoint getTargetLocation() {
    return _targetLocation;
  }

  public void setTargetLocation(CorePoint value) {
    _targetLocation = value;
  }

}
