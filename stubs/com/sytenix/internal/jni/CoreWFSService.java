// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWFSService extends CoreLoadableObject {
  public CoreWFSService(Object a0) {
  }

  protected CoreWFSService() {
  }

  private CoreDictionary _customParameters;

  public CoreDictionary getCustomParameters() {
    return _customParameters;
  }

  private CoreWFSServiceInfo _serviceInfo;

  public CoreWFSServiceInfo getServiceInfo() {
    return _serviceInfo;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

}
