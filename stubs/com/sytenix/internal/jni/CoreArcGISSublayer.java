// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Visibility and legend state is not kept here. setIsVisible and setShowInLegend discard their
 * argument, while getIsVisible, getShowInLegend, getCanChangeVisibility, getName and
 * isVisibleAtScale throw. Only the scale, opacity, renderer, label and popup setters store a value
 * that the matching getter returns.
 */
public class CoreArcGISSublayer extends CoreLoadableObject implements CoreLayerContent, CorePopupSource {
  private String _definitionExpression;

  public String getDefinitionExpression() {
    return _definitionExpression;
  }

  private long _id;

  public long getId() {
    return _id;
  }

  private boolean _labelsEnabled;

  public boolean getLabelsEnabled() {
    return _labelsEnabled;
  }

  public void setLabelsEnabled(boolean value) {
    _labelsEnabled = value;
  }

  private CoreArcGISMapServiceSublayerInfo _mapServiceSublayerInfo;

  public CoreArcGISMapServiceSublayerInfo getMapServiceSublayerInfo() {
    return _mapServiceSublayerInfo;
  }

  private double _maxScale;

  public double getMaxScale() {
    return _maxScale;
  }

  public void setMaxScale(double value) {
    _maxScale = value;
  }

  private double _minScale;

  public double getMinScale() {
    return _minScale;
  }

  public void setMinScale(double value) {
    _minScale = value;
  }

  private CoreArcGISSublayerType _objectType;

  public CoreArcGISSublayerType getObjectType() {
    return _objectType;
  }

  private float _opacity;

  public float getOpacity() {
    return _opacity;
  }

  public void setOpacity(float value) {
    _opacity = value;
  }

  private CoreRenderer _renderer;

  public CoreRenderer getRenderer() {
    return _renderer;
  }

  public void setRenderer(CoreRenderer value) {
    _renderer = value;
  }

  private boolean _scaleSymbols;

  public boolean getScaleSymbols() {
    return _scaleSymbols;
  }

  private CoreVector _sublayers;

  public CoreVector getSublayers() {
    return _sublayers;
  }

  public String getName() {
    throw CoreObject.notImplemented("CoreArcGISSublayer.getName");
  }

  public boolean getCanChangeVisibility() {
    throw CoreObject.notImplemented("CoreArcGISSublayer.getCanChangeVisibility");
  }

  public boolean getIsVisible() {
    throw CoreObject.notImplemented("CoreArcGISSublayer.getIsVisible");
  }

  public void setIsVisible(boolean a0) {
  }

  public boolean getShowInLegend() {
    throw CoreObject.notImplemented("CoreArcGISSublayer.getShowInLegend");
  }

  public void setShowInLegend(boolean a0) {
  }

  public CoreArrayObservable getSubLayerContents() {
    throw CoreObject.notImplemented("CoreArcGISSublayer.getSubLayerContents");
  }

  public CoreTask fetchLegendInfos() {
    return CoreTask.notImplementedTask("CoreArcGISSublayer.fetchLegendInfos");
  }

  public boolean isVisibleAtScale(double a0) {
    throw CoreObject.notImplemented("CoreArcGISSublayer.isVisibleAtScale");
  }

  private CorePopupDefinition _popupDefinition;

  public CorePopupDefinition getPopupDefinition() {
    return _popupDefinition;
  }

  public void setPopupDefinition(CorePopupDefinition value) {
    _popupDefinition = value;
  }

  private boolean _popupEnabled;

  public boolean isPopupEnabled() {
    return _popupEnabled;
  }

  public void setPopupEnabled(boolean value) {
    _popupEnabled = value;
  }

}
