// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreExportTileCacheTask extends CoreLoadableObject implements CoreAPIKeyResource {
  public CoreExportTileCacheTask(Object a0) {
  }

  protected CoreExportTileCacheTask() {
  }

  private CoreArcGISMapServiceInfo _mapServiceInfo;

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return _mapServiceInfo;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public CoreTask createDefaultExportTileCacheParametersAsync(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreExportTileCacheTask.createDefaultExportTileCacheParametersAsync");
  }

  public CoreEstimateTileCacheSizeJob estimateTileCacheSize(Object a0) {
    throw CoreObject.notImplemented("CoreExportTileCacheTask.estimateTileCacheSize");
  }

  public CoreExportTileCacheJob exportTileCache(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreExportTileCacheTask.exportTileCache");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreExportTileCacheTask.getApiKey");
  }

  public void setApiKey(String a0) {
  }

}
