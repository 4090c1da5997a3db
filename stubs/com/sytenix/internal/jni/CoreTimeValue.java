// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTimeValue extends CoreObject {
  public CoreTimeValue(Object a0, Object a1) {
  }

  protected CoreTimeValue() {
  }

  private double _duration;

  public double getDuration() {
    return _duration;
  }

  private CoreTimeUnit _unit;

  public CoreTimeUnit getUnit() {
    return _unit;
  }

}
