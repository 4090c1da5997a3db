// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeodatabaseSyncTask extends CoreLoadableObject implements CoreAPIKeyResource {
  public CoreGeodatabaseSyncTask(Object a0) {
  }

  protected CoreGeodatabaseSyncTask() {
  }

  public static CoreTask exportDeltaAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.exportDeltaAsync");
  }

  public static CoreTask importDeltaAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.importDeltaAsync");
  }

  private CoreArcGISFeatureServiceInfo _featureServiceInfo;

  public CoreArcGISFeatureServiceInfo getFeatureServiceInfo() {
    return _featureServiceInfo;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public CoreTask createDefaultGenerateGeodatabaseParametersAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.createDefaultGenerateGeodatabaseParametersAsync");
  }

  public CoreTask createDefaultSyncGeodatabaseParametersAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersAsync");
  }

  public CoreTask createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync");
  }

  /**
   * Jobs are never created here: the job methods throw at once, while the async methods return a
   * not-implemented task.
   */
  public CoreGenerateGeodatabaseJob generateGeodatabase(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeodatabaseSyncTask.generateGeodatabase");
  }

  public CoreTask registerSyncEnabledGeodatabaseAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.registerSyncEnabledGeodatabaseAsync");
  }

  public CoreSyncGeodatabaseJob syncGeodatabase(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeodatabaseSyncTask.syncGeodatabase");
  }

  public CoreSyncGeodatabaseJob syncGeodatabaseWithSyncDirection(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreGeodatabaseSyncTask.syncGeodatabaseWithSyncDirection");
  }

  public CoreTask unregisterGeodatabaseAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.unregisterGeodatabaseAsync");
  }

  public CoreTask unregisterGeodatabaseWithSyncIdAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabaseSyncTask.unregisterGeodatabaseWithSyncIdAsync");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreGeodatabaseSyncTask.getApiKey");
  }

  /**
   * The key is ignored, and getApiKey throws, so a key set here cannot be read back in this stub.
   */
  public void setApiKey(String a0) {
  }

}
