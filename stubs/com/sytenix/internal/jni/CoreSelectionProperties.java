// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSelectionProperties extends CoreObject {
  public CoreSelectionProperties(Object a0) {
  }

  protected CoreSelectionProperties() {
  }

  private CoreColor _color;

  public CoreColor getColor() {
    return _color;
  }

  public void setColor(CoreColor value) {
    _color = value;
  }

}
