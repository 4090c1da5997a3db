// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Only the display name, popup definition and popup-enabled flag have setters that store a value
 * for their getters. Every other property reads as null, false or zero, so the feature count stays
 * 0. The can-checks, both create methods and getField throw, while the add, delete, update and
 * query methods return a not-implemented task.
 */
public class CoreFeatureTable extends CoreLoadableObject implements CorePopupSource {
  private String _displayName;

  public String getDisplayName() {
    return _displayName;
  }

  public void setDisplayName(String value) {
    _displayName = value;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreArray _fields;

  public CoreArray getFields() {
    return _fields;
  }

  private CoreGeometryType _geometryType;

  public CoreGeometryType getGeometryType() {
    return _geometryType;
  }

  private boolean _hasGeometry;

  public boolean getHasGeometry() {
    return _hasGeometry;
  }

  private boolean _hasM;

  public boolean getHasM() {
    return _hasM;
  }

  private boolean _hasZ;

  public boolean getHasZ() {
    return _hasZ;
  }

  private CoreLayer _layer;

  public CoreLayer getLayer() {
    return _layer;
  }

  private long _numberOfFeatures;

  public long getNumberOfFeatures() {
    return _numberOfFeatures;
  }

  private CoreFeatureTableType _objectType;

  public CoreFeatureTableType getObjectType() {
    return _objectType;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  private String _tableName;

  public String getTableName() {
    return _tableName;
  }

  private boolean _editable;

  public boolean isEditable() {
    return _editable;
  }

  public CoreTask addFeature(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.addFeature");
  }

  public CoreTask addFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.addFeatures");
  }

  public boolean canAdd() {
    throw CoreObject.notImplemented("CoreFeatureTable.canAdd");
  }

  public boolean canDelete(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureTable.canDelete");
  }

  public boolean canEditGeometry() {
    throw CoreObject.notImplemented("CoreFeatureTable.canEditGeometry");
  }

  public boolean canUpdate(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureTable.canUpdate");
  }

  public CoreFeature createFeature() {
    throw CoreObject.notImplemented("CoreFeatureTable.createFeature");
  }

  public CoreFeature createFeatureWithAttributes(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreFeatureTable.createFeatureWithAttributes");
  }

  public CoreTask deleteFeature(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.deleteFeature");
  }

  public CoreTask deleteFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.deleteFeatures");
  }

  public CoreField getField(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureTable.getField");
  }

  public CoreTask queryExtent(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.queryExtent");
  }

  public CoreTask queryFeatureCount(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.queryFeatureCount");
  }

  public CoreTask queryFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.queryFeatures");
  }

  public CoreTask queryStatistics(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.queryStatistics");
  }

  public CoreTask updateFeature(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.updateFeature");
  }

  public CoreTask updateFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreFeatureTable.updateFeatures");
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
