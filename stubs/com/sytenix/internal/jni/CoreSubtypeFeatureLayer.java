// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSubtypeFeatureLayer extends CoreFeatureLayer {
  public CoreSubtypeFeatureLayer(Object a0) {
  }

  public CoreSubtypeFeatureLayer(Object a0, Object a1) {
  }

  protected CoreSubtypeFeatureLayer() {
  }

  private CoreVector _subtypeSublayers;

  public CoreVector getSubtypeSublayers() {
    return _subtypeSublayers;
  }

  public CoreSubtypeSublayer getSublayerWithSubtypeCode(Object a0) {
    throw CoreObject.notImplemented("CoreSubtypeFeatureLayer.getSublayerWithSubtypeCode");
  }

  public CoreSubtypeSublayer getSublayerWithSubtypeName(Object a0) {
    throw CoreObject.notImplemented("CoreSubtypeFeatureLayer.getSublayerWithSubtypeName");
  }

}
