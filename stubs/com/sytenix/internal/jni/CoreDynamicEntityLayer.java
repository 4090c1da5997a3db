// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps layer and popup settings as plain fields, and the one-argument constructor ignores its
 * argument. Data source, label definitions, both selection arrays and track display properties
 * have no setter, so they stay null. Every select, unselect and clearSelection call throws a
 * not-implemented error, so the selection arrays never change. Labels and popups start disabled.
 */
public class CoreDynamicEntityLayer extends CoreLayer implements CorePopupSource {
  public CoreDynamicEntityLayer(Object a0) {
  }

  protected CoreDynamicEntityLayer() {
  }

  private CoreDynamicEntityDataSource _dataSource;

  public CoreDynamicEntityDataSource getDataSource() {
    return _dataSource;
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

  private CoreLayerSceneProperties _sceneProperties;

  public CoreLayerSceneProperties getSceneProperties() {
    return _sceneProperties;
  }

  public void setSceneProperties(CoreLayerSceneProperties value) {
    _sceneProperties = value;
  }

  private CoreArray _selectedDynamicEntities;

  public CoreArray getSelectedDynamicEntities() {
    return _selectedDynamicEntities;
  }

  private CoreArray _selectedDynamicEntityObservations;

  public CoreArray getSelectedDynamicEntityObservations() {
    return _selectedDynamicEntityObservations;
  }

  private CoreTrackDisplayProperties _trackDisplayProperties;

  public CoreTrackDisplayProperties getTrackDisplayProperties() {
    return _trackDisplayProperties;
  }

  public Object clearSelection() {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.clearSelection");
  }

  public Object selectDynamicEntities(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.selectDynamicEntities");
  }

  public Object selectDynamicEntity(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.selectDynamicEntity");
  }

  public Object selectDynamicEntityObservation(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.selectDynamicEntityObservation");
  }

  public Object selectDynamicEntityObservations(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.selectDynamicEntityObservations");
  }

  public Object unselectDynamicEntities(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.unselectDynamicEntities");
  }

  public Object unselectDynamicEntity(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.unselectDynamicEntity");
  }

  public Object unselectDynamicEntityObservation(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.unselectDynamicEntityObservation");
  }

  public Object unselectDynamicEntityObservations(Object a0) {
    throw CoreObject.notImplemented("CoreDynamicEntityLayer.unselectDynamicEntityObservations");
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
