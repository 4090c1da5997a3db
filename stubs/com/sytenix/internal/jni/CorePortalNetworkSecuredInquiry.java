// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePortalNetworkSecuredInquiry extends CoreObject {
  private String _portalURL;

  public String getPortalURL() {
    return _portalURL;
  }

  public Object respond(Object a0) {
    throw CoreObject.notImplemented("CorePortalNetworkSecuredInquiry.respond");
  }

}
