// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreCubicBezierSegment extends CoreSegment {
  public CoreCubicBezierSegment(Object a0, Object a1, Object a2, Object a3, Object a4) {
  }

  protected CoreCubicBezierSegment() {
  }

  private CorePoint _controlPoint1;

  public CorePoint getControlPoint1() {
    return _controlPoint1;
  }

  private CorePoint _controlPoint2;

  public CorePoint getControlPoint2() {
    return _controlPoint2;
  }

}
