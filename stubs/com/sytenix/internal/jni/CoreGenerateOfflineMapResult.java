// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGenerateOfflineMapResult extends CoreObject {
  private boolean _hasErrors;

  public boolean getHasErrors() {
    return _hasErrors;
  }

  private CoreDictionary _layerErrors;

  public CoreDictionary getLayerErrors() {
    return _layerErrors;
  }

  private CoreMobileMapPackage _mobileMapPackage;

  public CoreMobileMapPackage getMobileMapPackage() {
    return _mobileMapPackage;
  }

  private CoreMap _offlineMap;

  public CoreMap getOfflineMap() {
    return _offlineMap;
  }

  private CoreDictionary _tableErrors;

  public CoreDictionary getTableErrors() {
    return _tableErrors;
  }

}
