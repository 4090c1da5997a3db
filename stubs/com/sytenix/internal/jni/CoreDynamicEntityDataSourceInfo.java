// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDynamicEntityDataSourceInfo extends CoreObject {
  public CoreDynamicEntityDataSourceInfo(Object a0, Object a1) {
  }

  protected CoreDynamicEntityDataSourceInfo() {
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private String _entityIdFieldName;

  public String getEntityIdFieldName() {
    return _entityIdFieldName;
  }

  private CoreArray _fields;

  public CoreArray getFields() {
    return _fields;
  }

  private CoreEnvelope _fullExtent;

  public CoreEnvelope getFullExtent() {
    return _fullExtent;
  }

  public void setFullExtent(CoreEnvelope value) {
    _fullExtent = value;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  public void setSpatialReference(CoreSpatialReference value) {
    _spatialReference = value;
  }

}
