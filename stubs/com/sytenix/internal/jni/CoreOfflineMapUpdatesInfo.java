// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapUpdatesInfo extends CoreObject {
  private CoreOfflineUpdateAvailability _downloadAvailability;

  public CoreOfflineUpdateAvailability getDownloadAvailability() {
    return _downloadAvailability;
  }

  private boolean _isMobileMapPackageReopenRequired;

  public boolean getIsMobileMapPackageReopenRequired() {
    return _isMobileMapPackageReopenRequired;
  }

  private long _scheduledUpdatesDownloadSize;

  public long getScheduledUpdatesDownloadSize() {
    return _scheduledUpdatesDownloadSize;
  }

  private CoreOfflineUpdateAvailability _uploadAvailability;

  public CoreOfflineUpdateAvailability getUploadAvailability() {
    return _uploadAvailability;
  }

}
