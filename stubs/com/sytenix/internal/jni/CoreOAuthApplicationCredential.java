// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOAuthApplicationCredential extends CoreArcGISCredential {
  public static CoreTask createAsync(String a0, String a1, String a2, int a3) {
    return CoreTask.notImplementedTask("CoreOAuthApplicationCredential.createAsync");
  }

  public static CoreTask createAsync(Object a0, Object a1, Object a2, Object a3, Object a4) {
    return CoreTask.notImplementedTask("CoreOAuthApplicationCredential.createAsync");
  }

  private String _clientId;

  public String getClientId() {
    return _clientId;
  }

  private String _portalURL;

  public String getPortalURL() {
    return _portalURL;
  }

  private int _tokenExpirationInterval;

  public int getTokenExpirationInterval() {
    return _tokenExpirationInterval;
  }

  private CoreTask _tokenInfoAsync;

  public CoreTask getTokenInfoAsync() {
    return _tokenInfoAsync;
  }

}
