// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreChartImageParameters extends CoreObject {
  public CoreChartImageParameters(Object a0, Object a1) {
  }

  protected CoreChartImageParameters() {
  }

  private boolean _generateLegend;

  public boolean getGenerateLegend() {
    return _generateLegend;
  }

  public void setGenerateLegend(boolean value) {
    _generateLegend = value;
  }

  private int _height;

  public int getHeight() {
    return _height;
  }

  private float _screenScale;

  public float getScreenScale() {
    return _screenScale;
  }

  public void setScreenScale(float value) {
    _screenScale = value;
  }

  private CoreChartImageStyle _style;

  public CoreChartImageStyle getStyle() {
    return _style;
  }

  public void setStyle(CoreChartImageStyle value) {
    _style = value;
  }

  private int _width;

  public int getWidth() {
    return _width;
  }

}
