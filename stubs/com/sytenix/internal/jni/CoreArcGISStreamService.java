// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreArcGISStreamService extends CoreDynamicEntityDataSource {
  public CoreArcGISStreamService(String a0) {
  }

  protected CoreArcGISStreamService() {
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

}
