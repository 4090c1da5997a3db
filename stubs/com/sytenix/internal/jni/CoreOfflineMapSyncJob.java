// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapSyncJob extends CoreJob {
  private CoreArrayObservable _geodatabaseDeltaInfos;

  public CoreArrayObservable getGeodatabaseDeltaInfos() {
    return _geodatabaseDeltaInfos;
  }

  private CoreOfflineMapSyncParameters _parameters;

  public CoreOfflineMapSyncParameters getParameters() {
    return _parameters;
  }

  private CoreArrayObservable _portalItems;

  public CoreArrayObservable getPortalItems() {
    return _portalItems;
  }

  private CoreOfflineMapSyncResult _result;

  public CoreOfflineMapSyncResult getResult() {
    return _result;
  }

}
