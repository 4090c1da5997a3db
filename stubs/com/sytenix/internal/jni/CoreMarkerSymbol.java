// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a symbol for points, with its angle and its offset (in dips) from the point.
package com.sytenix.internal.jni;

public abstract class CoreMarkerSymbol extends CoreSymbol {
  private float angle;
  private float offsetX;
  private float offsetY;

  public float getAngle() {
    return angle;
  }

  public void setAngle(float value) {
    angle = value;
  }

  public float getOffsetX() {
    return offsetX;
  }

  public void setOffsetX(float value) {
    offsetX = value;
  }

  public float getOffsetY() {
    return offsetY;
  }

  public void setOffsetY(float value) {
    offsetY = value;
  }
}
