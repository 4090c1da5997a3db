// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOAuthUserCredential extends CoreArcGISCredential {
  public static CoreTask createWithLoginContextAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreOAuthUserCredential.createWithLoginContextAsync");
  }

  private String _authorizationCode;

  public String getAuthorizationCode() {
    return _authorizationCode;
  }

  private CoreOAuthUserConfiguration _configuration;

  public CoreOAuthUserConfiguration getConfiguration() {
    return _configuration;
  }

  private CoreTask _tokenInfoAsync;

  public CoreTask getTokenInfoAsync() {
    return _tokenInfoAsync;
  }

  public CoreTask revokeTokenAsync() {
    return CoreTask.notImplementedTask("CoreOAuthUserCredential.revokeTokenAsync");
  }

}
