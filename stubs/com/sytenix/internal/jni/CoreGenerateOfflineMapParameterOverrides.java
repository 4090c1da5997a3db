// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGenerateOfflineMapParameterOverrides extends CoreObject {
  private CoreDictionary _exportTileCacheParameters;

  public CoreDictionary getExportTileCacheParameters() {
    return _exportTileCacheParameters;
  }

  private CoreDictionary _exportVectorTilesParameters;

  public CoreDictionary getExportVectorTilesParameters() {
    return _exportVectorTilesParameters;
  }

  private CoreDictionary _generateGeodatabaseParameters;

  public CoreDictionary getGenerateGeodatabaseParameters() {
    return _generateGeodatabaseParameters;
  }

  private CoreVector _onlineLayers;

  public CoreVector getOnlineLayers() {
    return _onlineLayers;
  }

  private CoreVector _onlineTables;

  public CoreVector getOnlineTables() {
    return _onlineTables;
  }

}
