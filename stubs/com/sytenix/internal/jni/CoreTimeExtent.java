// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTimeExtent extends CoreObject {
  public CoreTimeExtent(Object a0) {
  }

  public CoreTimeExtent(Object a0, Object a1) {
  }

  protected CoreTimeExtent() {
  }

  private CoreDateTime _endTime;

  public CoreDateTime getEndTime() {
    return _endTime;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

}
