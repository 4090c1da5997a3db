// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * The public constructor ignores its argument, so getUri is null and the data type, feature table
 * and selection are never filled. The selection and visibility calls throw instead of changing the
 * layer.
 */
public class CoreArcGISSceneLayer extends CoreLayer implements CoreFloorAware, CoreAPIKeyResource {
  public CoreArcGISSceneLayer(Object a0) {
  }

  protected CoreArcGISSceneLayer() {
  }

  private double _altitudeOffset;

  public double getAltitudeOffset() {
    return _altitudeOffset;
  }

  public void setAltitudeOffset(double value) {
    _altitudeOffset = value;
  }

  private CoreLinearUnit _altitudeUnit;

  public CoreLinearUnit getAltitudeUnit() {
    return _altitudeUnit;
  }

  public void setAltitudeUnit(CoreLinearUnit value) {
    _altitudeUnit = value;
  }

  private CoreSceneLayerDataType _dataType;

  public CoreSceneLayerDataType getDataType() {
    return _dataType;
  }

  private CoreFeatureTable _featureTable;

  public CoreFeatureTable getFeatureTable() {
    return _featureTable;
  }

  private boolean _labelsEnabled;

  public boolean getLabelsEnabled() {
    return _labelsEnabled;
  }

  public void setLabelsEnabled(boolean value) {
    _labelsEnabled = value;
  }

  private CoreSceneLayerPolygonFilter _polygonFilter;

  public CoreSceneLayerPolygonFilter getPolygonFilter() {
    return _polygonFilter;
  }

  public void setPolygonFilter(CoreSceneLayerPolygonFilter value) {
    _polygonFilter = value;
  }

  private CoreRenderer _renderer;

  public CoreRenderer getRenderer() {
    return _renderer;
  }

  public void setRenderer(CoreRenderer value) {
    _renderer = value;
  }

  private CoreTask _selectedFeatures;

  public CoreTask getSelectedFeatures() {
    return _selectedFeatures;
  }

  private CoreSurfacePlacement _surfacePlacement;

  public CoreSurfacePlacement getSurfacePlacement() {
    return _surfacePlacement;
  }

  public void setSurfacePlacement(CoreSurfacePlacement value) {
    _surfacePlacement = value;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public Object clearSelection() {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.clearSelection");
  }

  public Object resetFeaturesVisible() {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.resetFeaturesVisible");
  }

  public Object selectFeature(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.selectFeature");
  }

  public Object selectFeatures(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.selectFeatures");
  }

  public Object setFeatureVisible(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.setFeatureVisible");
  }

  public Object setFeaturesVisible(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.setFeaturesVisible");
  }

  public Object unselectFeature(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.unselectFeature");
  }

  public Object unselectFeatures(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.unselectFeatures");
  }

  /**
   * setApiKey discards the key it is given, and reading the key back always throws.
   */
  public String getApiKey() {
    throw CoreObject.notImplemented("CoreArcGISSceneLayer.getApiKey");
  }

  public void setApiKey(String a0) {
  }

  private CoreLayerFloorDefinition _floorDefinition;

  public CoreLayerFloorDefinition getFloorDefinition() {
    return _floorDefinition;
  }

  public void setFloorDefinition(CoreLayerFloorDefinition value) {
    _floorDefinition = value;
  }

}
