// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * The constructors ignore their arguments, so only properties with a setter read back anything but
 * null, false or zero, and each setter just stores its value. Read-only ones such as the feature
 * table, label definitions, selected features and full time extent stay null, and the
 * time-filtering support flag stays false. The selection and visibility methods throw, while
 * selectFeaturesWithQuery returns a not-implemented task. refresh has an empty body, and the
 * full-time-extent listener is only stored.
 */
public class CoreFeatureLayer extends CoreLayer implements CoreFloorAware, CoreSnapSource, CorePopupSource, CoreRefreshable, CoreTimeAware {
  public CoreFeatureLayer(CoreItem a0) {
  }

  public CoreFeatureLayer(CoreFeatureTable a0) {
  }

  public CoreFeatureLayer(CoreItem a0, long a1) {
  }

  protected CoreFeatureLayer() {
  }

  private String _definitionExpression;

  public String getDefinitionExpression() {
    return _definitionExpression;
  }

  public void setDefinitionExpression(String value) {
    _definitionExpression = value;
  }

  private CoreDisplayFilterDefinition _displayFilterDefinition;

  public CoreDisplayFilterDefinition getDisplayFilterDefinition() {
    return _displayFilterDefinition;
  }

  public void setDisplayFilterDefinition(CoreDisplayFilterDefinition value) {
    _displayFilterDefinition = value;
  }

  private CoreFeatureFormDefinition _featureFormDefinition;

  public CoreFeatureFormDefinition getFeatureFormDefinition() {
    return _featureFormDefinition;
  }

  private CoreFeatureReduction _featureReduction;

  public CoreFeatureReduction getFeatureReduction() {
    return _featureReduction;
  }

  public void setFeatureReduction(CoreFeatureReduction value) {
    _featureReduction = value;
  }

  private CoreFeatureTable _featureTable;

  public CoreFeatureTable getFeatureTable() {
    return _featureTable;
  }

  private CoreVector _labelDefinitions;

  public CoreVector getLabelDefinitions() {
    return _labelDefinitions;
  }

  private boolean _labelsEnabled;

  public boolean getLabelsEnabled() {
    return _labelsEnabled;
  }

  public void setLabelsEnabled(boolean value) {
    _labelsEnabled = value;
  }

  private CoreRenderer _renderer;

  public CoreRenderer getRenderer() {
    return _renderer;
  }

  public void setRenderer(CoreRenderer value) {
    _renderer = value;
  }

  private CoreFeatureRenderingMode _renderingMode;

  public CoreFeatureRenderingMode getRenderingMode() {
    return _renderingMode;
  }

  public void setRenderingMode(CoreFeatureRenderingMode value) {
    _renderingMode = value;
  }

  private boolean _scaleSymbols;

  public boolean getScaleSymbols() {
    return _scaleSymbols;
  }

  public void setScaleSymbols(boolean value) {
    _scaleSymbols = value;
  }

  private CoreLayerSceneProperties _sceneProperties;

  public CoreLayerSceneProperties getSceneProperties() {
    return _sceneProperties;
  }

  public void setSceneProperties(CoreLayerSceneProperties value) {
    _sceneProperties = value;
  }

  private CoreTask _selectedFeatures;

  public CoreTask getSelectedFeatures() {
    return _selectedFeatures;
  }

  private CoreFeatureTilingMode _tilingMode;

  public CoreFeatureTilingMode getTilingMode() {
    return _tilingMode;
  }

  public void setTilingMode(CoreFeatureTilingMode value) {
    _tilingMode = value;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public Object clearSelection() {
    throw CoreObject.notImplemented("CoreFeatureLayer.clearSelection");
  }

  public Object resetFeaturesVisible() {
    throw CoreObject.notImplemented("CoreFeatureLayer.resetFeaturesVisible");
  }

  public Object resetRenderer() {
    throw CoreObject.notImplemented("CoreFeatureLayer.resetRenderer");
  }

  public Object selectFeature(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureLayer.selectFeature");
  }

  public Object selectFeatures(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureLayer.selectFeatures");
  }

  public CoreTask selectFeaturesWithQuery(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreFeatureLayer.selectFeaturesWithQuery");
  }

  public Object setFeatureVisible(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreFeatureLayer.setFeatureVisible");
  }

  public Object setFeaturesVisible(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreFeatureLayer.setFeaturesVisible");
  }

  public Object unselectFeature(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureLayer.unselectFeature");
  }

  public Object unselectFeatures(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureLayer.unselectFeatures");
  }

  private CoreLayerFloorDefinition _floorDefinition;

  public CoreLayerFloorDefinition getFloorDefinition() {
    return _floorDefinition;
  }

  public void setFloorDefinition(CoreLayerFloorDefinition value) {
    _floorDefinition = value;
  }

  private CoreTimeExtent _fullTimeExtent;

  public CoreTimeExtent getFullTimeExtent() {
    return _fullTimeExtent;
  }

  private CorePopupDefinition _popupDefinition;

  public CorePopupDefinition getPopupDefinition() {
    return _popupDefinition;
  }

  public void setPopupDefinition(CorePopupDefinition value) {
    _popupDefinition = value;
  }

  private long _refreshInterval;

  public long getRefreshInterval() {
    return _refreshInterval;
  }

  public void setRefreshInterval(long value) {
    _refreshInterval = value;
  }

  private boolean _supportsTimeFiltering;

  public boolean getSupportsTimeFiltering() {
    return _supportsTimeFiltering;
  }

  private CoreTimeValue _timeInterval;

  public CoreTimeValue getTimeInterval() {
    return _timeInterval;
  }

  private CoreTimeValue _timeOffset;

  public CoreTimeValue getTimeOffset() {
    return _timeOffset;
  }

  public void setTimeOffset(CoreTimeValue value) {
    _timeOffset = value;
  }

  private boolean _popupEnabled;

  public boolean isPopupEnabled() {
    return _popupEnabled;
  }

  public void setPopupEnabled(boolean value) {
    _popupEnabled = value;
  }

  private boolean _timeFilteringEnabled;

  public boolean isTimeFilteringEnabled() {
    return _timeFilteringEnabled;
  }

  public void setTimeFilteringEnabled(boolean value) {
    _timeFilteringEnabled = value;
  }

  public void refresh() {
  }

  private CoreFullTimeExtentChangedCallbackListener _fullTimeExtentChangedCallback;

  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
    _fullTimeExtentChangedCallback = listener;
  }

}
