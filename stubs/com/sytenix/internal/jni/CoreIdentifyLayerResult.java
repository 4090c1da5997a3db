// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreIdentifyLayerResult extends CoreObject {
  private CoreError _error;

  public CoreError getError() {
    return _error;
  }

  private CoreArray _geoElements;

  public CoreArray getGeoElements() {
    return _geoElements;
  }

  private CoreElement _layerContent;

  public CoreElement getLayerContent() {
    return _layerContent;
  }

  private CoreArray _popups;

  public CoreArray getPopups() {
    return _popups;
  }

  private CoreArray _sublayerResults;

  public CoreArray getSublayerResults() {
    return _sublayerResults;
  }

  private boolean _transferLimitExceeded;

  public boolean isTransferLimitExceeded() {
    return _transferLimitExceeded;
  }

}
