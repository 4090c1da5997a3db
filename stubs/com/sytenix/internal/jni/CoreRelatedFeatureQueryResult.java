// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRelatedFeatureQueryResult extends CoreObject implements CoreFeatureSet {
  private CoreArcGISFeature _feature;

  public CoreArcGISFeature getFeature() {
    return _feature;
  }

  private CoreArcGISFeatureTable _relatedTable;

  public CoreArcGISFeatureTable getRelatedTable() {
    return _relatedTable;
  }

  private CoreRelationshipInfo _relationshipInfo;

  public CoreRelationshipInfo getRelationshipInfo() {
    return _relationshipInfo;
  }

  private boolean _transferLimitExceeded;

  public boolean isTransferLimitExceeded() {
    return _transferLimitExceeded;
  }

  private CoreArray _fields;

  public CoreArray getFields() {
    return _fields;
  }

  private CoreGeometryType _geometryType;

  public CoreGeometryType getGeometryType() {
    return _geometryType;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  public CoreIterator iterator() {
    throw CoreObject.notImplemented("CoreRelatedFeatureQueryResult.iterator");
  }

}
