// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTableQuerySublayerSource extends CoreSublayerSource {
  public CoreTableQuerySublayerSource(Object a0, Object a1, Object a2) {
  }

  protected CoreTableQuerySublayerSource() {
  }

  private CoreVector _fields;

  public CoreVector getFields() {
    return _fields;
  }

  private CoreGeometryType _geometryType;

  public CoreGeometryType getGeometryType() {
    return _geometryType;
  }

  public void setGeometryType(CoreGeometryType value) {
    _geometryType = value;
  }

  private CoreArray _objectIdFieldNames;

  public CoreArray getObjectIdFieldNames() {
    return _objectIdFieldNames;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  public void setSpatialReference(CoreSpatialReference value) {
    _spatialReference = value;
  }

  private String _sqlQuery;

  public String getSqlQuery() {
    return _sqlQuery;
  }

  private String _workspaceId;

  public String getWorkspaceId() {
    return _workspaceId;
  }

}
