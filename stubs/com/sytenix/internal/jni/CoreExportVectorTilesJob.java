// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreExportVectorTilesJob extends CoreJob {
  private String _itemResourceCachePath;

  public String getItemResourceCachePath() {
    return _itemResourceCachePath;
  }

  private CoreExportVectorTilesParameters _parameters;

  public CoreExportVectorTilesParameters getParameters() {
    return _parameters;
  }

  private CorePortalItem _portalItem;

  public CorePortalItem getPortalItem() {
    return _portalItem;
  }

  private CoreExportVectorTilesResult _result;

  public CoreExportVectorTilesResult getResult() {
    return _result;
  }

  private String _vectorTileCachePath;

  public String getVectorTileCachePath() {
    return _vectorTileCachePath;
  }

}
