// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBasemapStylesServiceInfo extends CoreObject {
  private CoreArray _stylesInfo;

  public CoreArray getStylesInfo() {
    return _stylesInfo;
  }

  private String _url;

  public String getURL() {
    return _url;
  }

  private String _version;

  public String getVersion() {
    return _version;
  }

}
