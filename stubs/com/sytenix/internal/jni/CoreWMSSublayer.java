// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWMSSublayer extends CoreObject implements CoreLayerContent {
  private String _currentStyle;

  public String getCurrentStyle() {
    return _currentStyle;
  }

  public void setCurrentStyle(String value) {
    _currentStyle = value;
  }

  private CoreWMSLayerInfo _sublayerInfo;

  public CoreWMSLayerInfo getSublayerInfo() {
    return _sublayerInfo;
  }

  public CoreWMSSublayer clone() {
    throw CoreObject.notImplemented("CoreWMSSublayer.clone");
  }

  public String getName() {
    throw CoreObject.notImplemented("CoreWMSSublayer.getName");
  }

  public boolean getCanChangeVisibility() {
    throw CoreObject.notImplemented("CoreWMSSublayer.getCanChangeVisibility");
  }

  public boolean getIsVisible() {
    throw CoreObject.notImplemented("CoreWMSSublayer.getIsVisible");
  }

  public void setIsVisible(boolean a0) {
  }

  public boolean getShowInLegend() {
    throw CoreObject.notImplemented("CoreWMSSublayer.getShowInLegend");
  }

  public void setShowInLegend(boolean a0) {
  }

  public CoreArrayObservable getSubLayerContents() {
    throw CoreObject.notImplemented("CoreWMSSublayer.getSubLayerContents");
  }

  public CoreTask fetchLegendInfos() {
    return CoreTask.notImplementedTask("CoreWMSSublayer.fetchLegendInfos");
  }

  public boolean isVisibleAtScale(double a0) {
    throw CoreObject.notImplemented("CoreWMSSublayer.isVisibleAtScale");
  }

}
