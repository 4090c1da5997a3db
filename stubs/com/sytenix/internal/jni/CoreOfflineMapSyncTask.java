// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapSyncTask extends CoreLoadableObject {
  public CoreOfflineMapSyncTask(Object a0) {
  }

  protected CoreOfflineMapSyncTask() {
  }

  private CoreMap _map;

  public CoreMap getMap() {
    return _map;
  }

  private CoreArrayObservable _portalItems;

  public CoreArrayObservable getPortalItems() {
    return _portalItems;
  }

  private CoreOfflineMapUpdateCapabilities _updateCapabilities;

  public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
    return _updateCapabilities;
  }

  public CoreTask checkForUpdatesAsync() {
    return CoreTask.notImplementedTask("CoreOfflineMapSyncTask.checkForUpdatesAsync");
  }

  public CoreTask createDefaultOfflineMapSyncParametersAsync() {
    return CoreTask.notImplementedTask("CoreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync");
  }

  public CoreOfflineMapSyncJob syncOfflineMap(Object a0) {
    throw CoreObject.notImplemented("CoreOfflineMapSyncTask.syncOfflineMap");
  }

}
