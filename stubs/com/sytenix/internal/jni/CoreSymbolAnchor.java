// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSymbolAnchor extends CoreObject {
  public CoreSymbolAnchor(Object a0, Object a1, Object a2) {
  }

  protected CoreSymbolAnchor() {
  }

  private CoreSymbolAnchorPlacementMode _placementMode;

  public CoreSymbolAnchorPlacementMode getPlacementMode() {
    return _placementMode;
  }

  private double _x;

  public double getX() {
    return _x;
  }

  private double _y;

  public double getY() {
    return _y;
  }

}
