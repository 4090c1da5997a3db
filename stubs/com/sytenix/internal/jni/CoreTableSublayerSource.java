// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTableSublayerSource extends CoreSublayerSource {
  public CoreTableSublayerSource(Object a0, Object a1) {
  }

  protected CoreTableSublayerSource() {
  }

  private String _dataSourceName;

  public String getDataSourceName() {
    return _dataSourceName;
  }

  private CoreVector _fields;

  public CoreVector getFields() {
    return _fields;
  }

  private String _geodatabaseVersion;

  public String getGeodatabaseVersion() {
    return _geodatabaseVersion;
  }

  public void setGeodatabaseVersion(String value) {
    _geodatabaseVersion = value;
  }

  private String _workspaceId;

  public String getWorkspaceId() {
    return _workspaceId;
  }

}
