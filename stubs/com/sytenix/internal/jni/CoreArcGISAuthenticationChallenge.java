// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcGISAuthenticationChallenge extends CoreObject {
  private CoreError _error;

  public CoreError getError() {
    return _error;
  }

  private String _requestURL;

  public String getRequestURL() {
    return _requestURL;
  }

  public Object cancel() {
    throw CoreObject.notImplemented("CoreArcGISAuthenticationChallenge.cancel");
  }

  public Object continueAndFail() {
    throw CoreObject.notImplemented("CoreArcGISAuthenticationChallenge.continueAndFail");
  }

  public Object continueAndFailWithPlatformAPIError(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISAuthenticationChallenge.continueAndFailWithPlatformAPIError");
  }

  public Object continueWithCredential(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISAuthenticationChallenge.continueWithCredential");
  }

  public boolean isMatch(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISAuthenticationChallenge.isMatch");
  }

}
