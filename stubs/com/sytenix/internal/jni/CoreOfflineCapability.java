// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineCapability extends CoreObject {
  private CoreError _error;

  public CoreError getError() {
    return _error;
  }

  private boolean _remainsOnline;

  public boolean getRemainsOnline() {
    return _remainsOnline;
  }

  private boolean _supportsOffline;

  public boolean getSupportsOffline() {
    return _supportsOffline;
  }

}
