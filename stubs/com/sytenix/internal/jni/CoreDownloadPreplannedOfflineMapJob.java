// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDownloadPreplannedOfflineMapJob extends CoreJob {
  private String _downloadDirectoryPath;

  public String getDownloadDirectoryPath() {
    return _downloadDirectoryPath;
  }

  private CoreMap _onlineMap;

  public CoreMap getOnlineMap() {
    return _onlineMap;
  }

  private CoreDownloadPreplannedOfflineMapParameters _parameters;

  public CoreDownloadPreplannedOfflineMapParameters getParameters() {
    return _parameters;
  }

  private CoreDownloadPreplannedOfflineMapResult _result;

  public CoreDownloadPreplannedOfflineMapResult getResult() {
    return _result;
  }

  private CoreOfflineMapTask _task;

  public CoreOfflineMapTask getTask() {
    return _task;
  }

}
