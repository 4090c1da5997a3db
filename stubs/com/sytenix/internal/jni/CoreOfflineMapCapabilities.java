// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapCapabilities extends CoreObject {
  private boolean _hasErrors;

  public boolean getHasErrors() {
    return _hasErrors;
  }

  private CoreDictionary _layerCapabilities;

  public CoreDictionary getLayerCapabilities() {
    return _layerCapabilities;
  }

  private CoreDictionary _tableCapabilities;

  public CoreDictionary getTableCapabilities() {
    return _tableCapabilities;
  }

}
