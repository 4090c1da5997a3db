// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Every getter returns a field that nothing assigns. The scales and record limit are 0, flags such
 * as getHasAttachments and isDataVersioned are false, and the field arrays, sublayer type and
 * extent are null. fromJSON, toJSON and getField throw as not implemented, so no sublayer can be
 * built from JSON and no field can be looked up by name.
 */
public class CoreArcGISMapServiceSublayerInfo extends CoreObject implements CoreJSONSerializable {
  public static CoreArcGISMapServiceSublayerInfo fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISMapServiceSublayerInfo.fromJSON");
  }

  private String _attribution;

  public String getAttribution() {
    return _attribution;
  }

  private boolean _canModifyLayer;

  public boolean getCanModifyLayer() {
    return _canModifyLayer;
  }

  private boolean _canScaleSymbols;

  public boolean getCanScaleSymbols() {
    return _canScaleSymbols;
  }

  private CoreMapServiceCapabilities _capabilities;

  public CoreMapServiceCapabilities getCapabilities() {
    return _capabilities;
  }

  private CoreElement _defaultSubtypeCode;

  public CoreElement getDefaultSubtypeCode() {
    return _defaultSubtypeCode;
  }

  private boolean _defaultVisibility;

  public boolean getDefaultVisibility() {
    return _defaultVisibility;
  }

  private String _definitionExpression;

  public String getDefinitionExpression() {
    return _definitionExpression;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private String _displayFieldName;

  public String getDisplayFieldName() {
    return _displayFieldName;
  }

  private CoreDrawingInfo _drawingInfo;

  public CoreDrawingInfo getDrawingInfo() {
    return _drawingInfo;
  }

  private double _effectiveMaxScale;

  public double getEffectiveMaxScale() {
    return _effectiveMaxScale;
  }

  private double _effectiveMinScale;

  public double getEffectiveMinScale() {
    return _effectiveMinScale;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreArray _featureSubtypes;

  public CoreArray getFeatureSubtypes() {
    return _featureSubtypes;
  }

  private CoreArray _featureTypes;

  public CoreArray getFeatureTypes() {
    return _featureTypes;
  }

  private CoreArray _fields;

  public CoreArray getFields() {
    return _fields;
  }

  private CoreGeometryType _geometryType;

  public CoreGeometryType getGeometryType() {
    return _geometryType;
  }

  private boolean _hasAttachments;

  public boolean getHasAttachments() {
    return _hasAttachments;
  }

  private boolean _hasLabels;

  public boolean getHasLabels() {
    return _hasLabels;
  }

  private boolean _hasM;

  public boolean getHasM() {
    return _hasM;
  }

  private boolean _hasZ;

  public boolean getHasZ() {
    return _hasZ;
  }

  private long _maxRecordCount;

  public long getMaxRecordCount() {
    return _maxRecordCount;
  }

  private double _maxScale;

  public double getMaxScale() {
    return _maxScale;
  }

  private double _minScale;

  public double getMinScale() {
    return _minScale;
  }

  private CoreOwnershipBasedAccessControlInfo _ownershipBasedAccessControl;

  public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
    return _ownershipBasedAccessControl;
  }

  private CoreIdInfo _parentLayerInfo;

  public CoreIdInfo getParentLayerInfo() {
    return _parentLayerInfo;
  }

  private CoreArray _relationshipInfos;

  public CoreArray getRelationshipInfos() {
    return _relationshipInfos;
  }

  private long _serviceLayerId;

  public long getServiceLayerId() {
    return _serviceLayerId;
  }

  private String _serviceLayerName;

  public String getServiceLayerName() {
    return _serviceLayerName;
  }

  private CoreArray _sublayerInfos;

  public CoreArray getSublayerInfos() {
    return _sublayerInfos;
  }

  private CoreArcGISMapServiceSublayerType _sublayerType;

  public CoreArcGISMapServiceSublayerType getSublayerType() {
    return _sublayerType;
  }

  private String _subtypeField;

  public String getSubtypeField() {
    return _subtypeField;
  }

  private boolean _supportsAdvancedQueries;

  public boolean getSupportsAdvancedQueries() {
    return _supportsAdvancedQueries;
  }

  private boolean _supportsStatistics;

  public boolean getSupportsStatistics() {
    return _supportsStatistics;
  }

  private CoreLayerTimeInfo _timeInfo;

  public CoreLayerTimeInfo getTimeInfo() {
    return _timeInfo;
  }

  private String _typeIdFieldName;

  public String getTypeIdFieldName() {
    return _typeIdFieldName;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  private boolean _useStandardizedQueries;

  public boolean getUseStandardizedQueries() {
    return _useStandardizedQueries;
  }

  private String _version;

  public String getVersion() {
    return _version;
  }

  private boolean _dataVersioned;

  public boolean isDataVersioned() {
    return _dataVersioned;
  }

  public CoreField getField(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISMapServiceSublayerInfo.getField");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreArcGISMapServiceSublayerInfo.toJSON");
  }

}
