// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePortal extends CoreLoadableObject {
  public CorePortal(Object a0) {
  }

  protected CorePortal() {
  }

  private String _url;

  public String getURL() {
    return _url;
  }

  public CoreTask fetchLicenseInfoAsync() {
    return CoreTask.notImplementedTask("CorePortal.fetchLicenseInfoAsync");
  }

  public Object setPortalInfoOrError(Object a0, Object a1) {
    throw CoreObject.notImplemented("CorePortal.setPortalInfoOrError");
  }

  private Object _portalInfoRequestCallback;

  public void setPortalInfoRequestCallback(Object listener) {
    _portalInfoRequestCallback = listener;
  }

}
