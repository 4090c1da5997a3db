// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOAuthUserConfiguration extends CoreObject implements CoreJSONSerializable {
  /**
   * In this stub the ten arguments are ignored, so clientId, portalURL, redirectURL and the other
   * getters return null, zero or false until a setter changes them, whereas the SDK's constructor
   * builds the configuration from these arguments.
   */
  public CoreOAuthUserConfiguration(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9) {
  }

  protected CoreOAuthUserConfiguration() {
  }

  public static CoreOAuthUserConfiguration fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreOAuthUserConfiguration.fromJSON");
  }

  private String _clientId;

  public String getClientId() {
    return _clientId;
  }

  private String _culture;

  public String getCulture() {
    return _culture;
  }

  public void setCulture(String value) {
    _culture = value;
  }

  private int _federatedTokenExpirationInterval;

  public int getFederatedTokenExpirationInterval() {
    return _federatedTokenExpirationInterval;
  }

  public void setFederatedTokenExpirationInterval(int value) {
    _federatedTokenExpirationInterval = value;
  }

  private String _portalURL;

  public String getPortalURL() {
    return _portalURL;
  }

  private boolean _preferPrivateWebBrowserSession;

  public boolean getPreferPrivateWebBrowserSession() {
    return _preferPrivateWebBrowserSession;
  }

  private String _redirectURL;

  public String getRedirectURL() {
    return _redirectURL;
  }

  private int _refreshTokenExchangeInterval;

  public int getRefreshTokenExchangeInterval() {
    return _refreshTokenExchangeInterval;
  }

  private int _refreshTokenExpirationInterval;

  public int getRefreshTokenExpirationInterval() {
    return _refreshTokenExpirationInterval;
  }

  private boolean _showCancelButton;

  public boolean getShowCancelButton() {
    return _showCancelButton;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private CoreUserInterfaceStyle _userInterfaceStyle;

  public CoreUserInterfaceStyle getUserInterfaceStyle() {
    return _userInterfaceStyle;
  }

  public boolean canBeUsedForURL(Object a0) {
    throw CoreObject.notImplemented("CoreOAuthUserConfiguration.canBeUsedForURL");
  }

  public long hash() {
    throw CoreObject.notImplemented("CoreOAuthUserConfiguration.hash");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreOAuthUserConfiguration.toJSON");
  }

}
