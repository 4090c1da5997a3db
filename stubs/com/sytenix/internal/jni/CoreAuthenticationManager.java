// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the engine's authentication settings: the credential store, the referer id and the callbacks by which the
// engine would ask for credentials. The stand-in engine makes no requests, so it raises no challenges.
package com.sytenix.internal.jni;

public class CoreAuthenticationManager extends CoreObject {
  private CoreArcGISCredentialStore arcGISCredentialStore = new CoreArcGISCredentialStore();
  private String refererAppId = "";
  private CoreIssuedChallengeCallbackListener arcGISAuthenticationChallengeIssuedCallback;
  private CorePortalNetworkSecuredInquiryCallbackListener portalNetworkSecuredInquiryCallback;
  private CoreOAuthUserLoginCallbackListener oAuthUserLoginCallback;

  /** How often a request is retried after an authentication challenge. */
  public static short getRequestRetryCount() {
    return 1;
  }

  public CoreArcGISCredentialStore getArcGISCredentialStore() {
    return arcGISCredentialStore;
  }

  public void setArcGISCredentialStore(CoreArcGISCredentialStore value) {
    arcGISCredentialStore = value;
  }

  public String getRefererAppId() {
    return refererAppId;
  }

  public void setRefererAppId(String value) {
    refererAppId = value;
  }

  public void setArcGISAuthenticationChallengeIssuedCallback(CoreIssuedChallengeCallbackListener listener) {
    arcGISAuthenticationChallengeIssuedCallback = listener;
  }

  public void setPortalNetworkSecuredInquiryCallback(CorePortalNetworkSecuredInquiryCallbackListener listener) {
    portalNetworkSecuredInquiryCallback = listener;
  }

  public void setOAuthUserLoginCallback(CoreOAuthUserLoginCallbackListener listener) {
    oAuthUserLoginCallback = listener;
  }
}
