// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreExportTileCacheParameters extends CoreObject {
  public CoreExportTileCacheParameters() {
  }

  private CoreGeometry _areaOfInterest;

  public CoreGeometry getAreaOfInterest() {
    return _areaOfInterest;
  }

  public void setAreaOfInterest(CoreGeometry value) {
    _areaOfInterest = value;
  }

  private float _compressionQuality;

  public float getCompressionQuality() {
    return _compressionQuality;
  }

  public void setCompressionQuality(float value) {
    _compressionQuality = value;
  }

  private CoreVector _levelIds;

  public CoreVector getLevelIds() {
    return _levelIds;
  }

  public CoreExportTileCacheParameters clone() {
    throw CoreObject.notImplemented("CoreExportTileCacheParameters.clone");
  }

}
