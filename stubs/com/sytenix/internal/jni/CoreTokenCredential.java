// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTokenCredential extends CoreArcGISCredential {
  public static CoreTask createAsync(Object a0, Object a1, Object a2, Object a3) {
    return CoreTask.notImplementedTask("CoreTokenCredential.createAsync");
  }

  public static CoreTask createNetworkSecuredAsync(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreTokenCredential.createNetworkSecuredAsync");
  }

  public static CoreTask createWithChallengeAsync(Object a0, Object a1, Object a2, Object a3) {
    return CoreTask.notImplementedTask("CoreTokenCredential.createWithChallengeAsync");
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
