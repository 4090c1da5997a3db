// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreInsets extends CoreObject {
  public CoreInsets(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreInsets() {
  }

  private double _bottom;

  public double getBottom() {
    return _bottom;
  }

  public void setBottom(double value) {
    _bottom = value;
  }

  private double _left;

  public double getLeft() {
    return _left;
  }

  public void setLeft(double value) {
    _left = value;
  }

  private double _right;

  public double getRight() {
    return _right;
  }

  public void setRight(double value) {
    _right = value;
  }

  private double _top;

  public double getTop() {
    return _top;
  }

  public void setTop(double value) {
    _top = value;
  }

  private boolean _empty;

  public boolean isEmpty() {
    return _empty;
  }

}
