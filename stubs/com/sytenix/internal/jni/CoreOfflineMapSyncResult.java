// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapSyncResult extends CoreObject {
  private boolean _hasErrors;

  public boolean getHasErrors() {
    return _hasErrors;
  }

  private CoreDictionary _layerResults;

  public CoreDictionary getLayerResults() {
    return _layerResults;
  }

  private CoreDictionary _tableResults;

  public CoreDictionary getTableResults() {
    return _tableResults;
  }

  private boolean _mobileMapPackageReopenRequired;

  public boolean isMobileMapPackageReopenRequired() {
    return _mobileMapPackageReopenRequired;
  }

}
