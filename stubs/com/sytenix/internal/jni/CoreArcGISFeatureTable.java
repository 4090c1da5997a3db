// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * None of the fields here is ever assigned, so each getter gives null, false or zero instead of a
 * value read from the service. Only setUseAdvancedSymbology and setUsername store anything. Every
 * feature creation, lookup, related-feature query and constraint check fails as not implemented.
 */
public class CoreArcGISFeatureTable extends CoreFeatureTable {
  /**
   * The added, deleted, updated and local-edit getters give null, not a running task, so a caller
   * that awaits one of them gets nothing back.
   */
  private CoreTask _addedFeatures;

  public CoreTask getAddedFeatures() {
    return _addedFeatures;
  }

  private CoreTask _addedFeaturesCount;

  public CoreTask getAddedFeaturesCount() {
    return _addedFeaturesCount;
  }

  private CoreContingentValuesDefinition _contingentValuesDefinition;

  public CoreContingentValuesDefinition getContingentValuesDefinition() {
    return _contingentValuesDefinition;
  }

  private CoreElement _defaultSubtypeCode;

  public CoreElement getDefaultSubtypeCode() {
    return _defaultSubtypeCode;
  }

  private CoreTask _deletedFeatures;

  public CoreTask getDeletedFeatures() {
    return _deletedFeatures;
  }

  private CoreTask _deletedFeaturesCount;

  public CoreTask getDeletedFeaturesCount() {
    return _deletedFeaturesCount;
  }

  private CoreArray _editableAttributeFields;

  public CoreArray getEditableAttributeFields() {
    return _editableAttributeFields;
  }

  private CoreFeatureFormDefinition _featureFormDefinition;

  public CoreFeatureFormDefinition getFeatureFormDefinition() {
    return _featureFormDefinition;
  }

  private CoreArray _featureSubtypes;

  public CoreArray getFeatureSubtypes() {
    return _featureSubtypes;
  }

  private CoreArray _featureTemplates;

  public CoreArray getFeatureTemplates() {
    return _featureTemplates;
  }

  private CoreArray _featureTypes;

  public CoreArray getFeatureTypes() {
    return _featureTypes;
  }

  private String _globalIdField;

  public String getGlobalIdField() {
    return _globalIdField;
  }

  private boolean _hasAttachments;

  public boolean getHasAttachments() {
    return _hasAttachments;
  }

  private CoreArcGISFeatureLayerInfo _layerInfo;

  public CoreArcGISFeatureLayerInfo getLayerInfo() {
    return _layerInfo;
  }

  private CoreTask _localEdits;

  public CoreTask getLocalEdits() {
    return _localEdits;
  }

  private CoreTask _localEditsCount;

  public CoreTask getLocalEditsCount() {
    return _localEditsCount;
  }

  private String _objectIdField;

  public String getObjectIdField() {
    return _objectIdField;
  }

  private CoreArray _relatedTables;

  public CoreArray getRelatedTables() {
    return _relatedTables;
  }

  private long _serviceLayerId;

  public long getServiceLayerId() {
    return _serviceLayerId;
  }

  private String _subtypeField;

  public String getSubtypeField() {
    return _subtypeField;
  }

  private String _typeIdField;

  public String getTypeIdField() {
    return _typeIdField;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private CoreTask _updatedFeatures;

  public CoreTask getUpdatedFeatures() {
    return _updatedFeatures;
  }

  private CoreTask _updatedFeaturesCount;

  public CoreTask getUpdatedFeaturesCount() {
    return _updatedFeaturesCount;
  }

  private boolean _useAdvancedSymbology;

  public boolean getUseAdvancedSymbology() {
    return _useAdvancedSymbology;
  }

  public void setUseAdvancedSymbology(boolean value) {
    _useAdvancedSymbology = value;
  }

  private String _username;

  public String getUsername() {
    return _username;
  }

  public void setUsername(String value) {
    _username = value;
  }

  public CoreArcGISFeature createFeatureWithSubtypeAndGeometry(CoreFeatureSubtype a0, CoreGeometry a1) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.createFeatureWithSubtypeAndGeometry");
  }

  public CoreArcGISFeature createFeatureWithTemplateAndGeometry(CoreFeatureTemplate a0, CoreGeometry a1) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.createFeatureWithTemplateAndGeometry");
  }

  public CoreArcGISFeature createFeatureWithTypeAndGeometry(CoreFeatureType a0, CoreGeometry a1) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.createFeatureWithTypeAndGeometry");
  }

  public CoreContingentValuesResult getContingentValues(CoreArcGISFeature a0, String a1) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.getContingentValues");
  }

  public CoreFeatureTemplate getFeatureTemplate(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.getFeatureTemplate");
  }

  public CoreFeatureType getFeatureType(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.getFeatureType");
  }

  public CoreArray getRelatedTablesWithRelationshipInfo(CoreRelationshipInfo a0) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.getRelatedTablesWithRelationshipInfo");
  }

  /**
   * This throws instead of answering, even for a table that has no edits.
   */
  public boolean hasLocalEdits() {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.hasLocalEdits");
  }

  public CoreTask queryRelatedFeatureCount(Object a0) {
    return CoreTask.notImplementedTask("CoreArcGISFeatureTable.queryRelatedFeatureCount");
  }

  public CoreTask queryRelatedFeatureCountWithParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreArcGISFeatureTable.queryRelatedFeatureCountWithParameters");
  }

  public CoreTask queryRelatedFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreArcGISFeatureTable.queryRelatedFeatures");
  }

  public CoreTask queryRelatedFeaturesWithParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreArcGISFeatureTable.queryRelatedFeaturesWithParameters");
  }

  public CoreArray validateContingencyConstraints(CoreArcGISFeature a0) {
    throw CoreObject.notImplemented("CoreArcGISFeatureTable.validateContingencyConstraints");
  }

  public CoreTask validateRelationshipConstraintsAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreArcGISFeatureTable.validateRelationshipConstraintsAsync");
  }

}
