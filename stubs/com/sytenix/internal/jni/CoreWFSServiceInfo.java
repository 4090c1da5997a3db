// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWFSServiceInfo extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreArray _keywords;

  public CoreArray getKeywords() {
    return _keywords;
  }

  private CoreArray _layerInfos;

  public CoreArray getLayerInfos() {
    return _layerInfos;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

}
