// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreExportVectorTilesTask extends CoreLoadableObject implements CoreAPIKeyResource {
  /**
   * The argument is ignored, so getUrl, getPortalItem and getVectorTileSourceInfo stay null.
   */
  public CoreExportVectorTilesTask(Object a0) {
  }

  protected CoreExportVectorTilesTask() {
  }

  private boolean _hasStyleResources;

  public boolean getHasStyleResources() {
    return _hasStyleResources;
  }

  private CorePortalItem _portalItem;

  public CorePortalItem getPortalItem() {
    return _portalItem;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  private CoreVectorTileSourceInfo _vectorTileSourceInfo;

  public CoreVectorTileSourceInfo getVectorTileSourceInfo() {
    return _vectorTileSourceInfo;
  }

  public CoreTask createDefaultExportVectorTilesParametersAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreExportVectorTilesTask.createDefaultExportVectorTilesParametersAsync");
  }

  public CoreExportVectorTilesJob exportStyleResourceCache(Object a0) {
    throw CoreObject.notImplemented("CoreExportVectorTilesTask.exportStyleResourceCache");
  }

  public CoreExportVectorTilesJob exportVectorTiles(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreExportVectorTilesTask.exportVectorTiles");
  }

  public CoreExportVectorTilesJob exportVectorTilesWithItemResourceCache(CoreExportVectorTilesParameters a0, String a1, String a2) {
    throw CoreObject.notImplemented("CoreExportVectorTilesTask.exportVectorTilesWithItemResourceCache");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreExportVectorTilesTask.getApiKey");
  }

  /**
   * The key is dropped, unlike the native core, which keeps it for getApiKey.
   */
  public void setApiKey(String a0) {
  }

}
