// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapTask extends CoreLoadableObject {
  public CoreOfflineMapTask(Object a0) {
  }

  protected CoreOfflineMapTask() {
  }

  private CoreMap _onlineMap;

  public CoreMap getOnlineMap() {
    return _onlineMap;
  }

  private CorePortalItem _portalItem;

  public CorePortalItem getPortalItem() {
    return _portalItem;
  }

  private CoreTask _preplannedMapAreasAsync;

  public CoreTask getPreplannedMapAreasAsync() {
    return _preplannedMapAreasAsync;
  }

  public CoreTask createDefaultDownloadPreplannedOfflineMapParametersAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync");
  }

  public CoreTask createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreOfflineMapTask.createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync");
  }

  public CoreTask createGenerateOfflineMapParameterOverridesAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync");
  }

  public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMapWithParameters(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreOfflineMapTask.downloadPreplannedOfflineMapWithParameters");
  }

  public CoreGenerateOfflineMapJob generateOfflineMap(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreOfflineMapTask.generateOfflineMap");
  }

  public CoreGenerateOfflineMapJob generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreOfflineMapTask.generateOfflineMapWithParametersDownloadDirectoryParameterOverrides");
  }

  public CoreTask getOfflineMapCapabilitiesAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreOfflineMapTask.getOfflineMapCapabilitiesAsync");
  }

  private Object _ensureOnlineMapHasRequestHandlerCallback;

  public void setEnsureOnlineMapHasRequestHandlerCallback(Object listener) {
    _ensureOnlineMapHasRequestHandlerCallback = listener;
  }

}
