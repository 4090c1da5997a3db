// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapUpdateCapabilities extends CoreObject {
  private boolean _supportsScheduledUpdatesForFeatures;

  public boolean getSupportsScheduledUpdatesForFeatures() {
    return _supportsScheduledUpdatesForFeatures;
  }

  private boolean _supportsSyncWithFeatureServices;

  public boolean getSupportsSyncWithFeatureServices() {
    return _supportsSyncWithFeatureServices;
  }

}
