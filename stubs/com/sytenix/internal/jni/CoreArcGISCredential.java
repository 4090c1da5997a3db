// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcGISCredential extends CoreObject implements CoreJSONSerializable {
  public static CoreArcGISCredential fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISCredential.fromJSON");
  }

  private CoreTask _arcGISTokenInfoAsync;

  public CoreTask getArcGISTokenInfoAsync() {
    return _arcGISTokenInfoAsync;
  }

  private CoreArcGISCredentialType _objectType;

  public CoreArcGISCredentialType getObjectType() {
    return _objectType;
  }

  private String _referer;

  public String getReferer() {
    return _referer;
  }

  private String _serverContext;

  public String getServerContext() {
    return _serverContext;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private String _username;

  public String getUsername() {
    return _username;
  }

  private boolean _tokenInHeaderSupported;

  public boolean isTokenInHeaderSupported() {
    return _tokenInHeaderSupported;
  }

  private boolean _valid;

  public boolean isValid() {
    return _valid;
  }

  public long hash() {
    throw CoreObject.notImplemented("CoreArcGISCredential.hash");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreArcGISCredential.toJSON");
  }

}
