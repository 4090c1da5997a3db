// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapParametersKey extends CoreObject {
  public CoreOfflineMapParametersKey(Object a0) {
  }

  protected CoreOfflineMapParametersKey() {
  }

  private String _serviceURL;

  public String getServiceURL() {
    return _serviceURL;
  }

  private CoreOfflineMapParametersType _type;

  public CoreOfflineMapParametersType getType() {
    return _type;
  }

  public CoreOfflineMapParametersKey clone() {
    throw CoreObject.notImplemented("CoreOfflineMapParametersKey.clone");
  }

  public long hash() {
    throw CoreObject.notImplemented("CoreOfflineMapParametersKey.hash");
  }

}
