// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTokenInfo extends CoreObject {
  public CoreTokenInfo(Object a0, Object a1, Object a2) {
  }

  protected CoreTokenInfo() {
  }

  private String _accessToken;

  public String getAccessToken() {
    return _accessToken;
  }

  private CoreDateTime _expirationDate;

  public CoreDateTime getExpirationDate() {
    return _expirationDate;
  }

  private boolean _expired;

  public boolean isExpired() {
    return _expired;
  }

  private boolean _sslRequired;

  public boolean isSSLRequired() {
    return _sslRequired;
  }

  public long hash() {
    throw CoreObject.notImplemented("CoreTokenInfo.hash");
  }

}
