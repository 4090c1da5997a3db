// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOAuthUserLoginPrompt extends CoreObject {
  private String _authorizeURL;

  public String getAuthorizeURL() {
    return _authorizeURL;
  }

  private Object _context;

  public Object getContext() {
    return _context;
  }

  private boolean _preferPrivateWebBrowserSession;

  public boolean getPreferPrivateWebBrowserSession() {
    return _preferPrivateWebBrowserSession;
  }

  private String _redirectURL;

  public String getRedirectURL() {
    return _redirectURL;
  }

  public Object respond(Object a0) {
    throw CoreObject.notImplemented("CoreOAuthUserLoginPrompt.respond");
  }

  public Object respondWithError(Object a0) {
    throw CoreObject.notImplemented("CoreOAuthUserLoginPrompt.respondWithError");
  }

}
