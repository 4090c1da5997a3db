// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreExportVectorTilesParameters extends CoreObject {
  public CoreExportVectorTilesParameters() {
  }

  private CoreGeometry _areaOfInterest;

  public CoreGeometry getAreaOfInterest() {
    return _areaOfInterest;
  }

  public void setAreaOfInterest(CoreGeometry value) {
    _areaOfInterest = value;
  }

  private CoreEsriVectorTilesDownloadOption _esriVectorTilesDownloadOption;

  public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
    return _esriVectorTilesDownloadOption;
  }

  public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption value) {
    _esriVectorTilesDownloadOption = value;
  }

  private int _maxLevel;

  public int getMaxLevel() {
    return _maxLevel;
  }

  public void setMaxLevel(int value) {
    _maxLevel = value;
  }

  public CoreExportVectorTilesParameters clone() {
    throw CoreObject.notImplemented("CoreExportVectorTilesParameters.clone");
  }

}
