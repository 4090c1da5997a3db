// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreShapefileFeatureTable extends CoreFeatureTable {
  public CoreShapefileFeatureTable(Object a0) {
  }

  protected CoreShapefileFeatureTable() {
  }

  private CoreShapefileInfo _info;

  public CoreShapefileInfo getInfo() {
    return _info;
  }

  private String _path;

  public String getPath() {
    return _path;
  }

  private boolean _spatialIndexEnabled;

  public boolean getSpatialIndexEnabled() {
    return _spatialIndexEnabled;
  }

}
