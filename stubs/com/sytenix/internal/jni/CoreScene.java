// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreScene extends CoreGeoModel {
  public CoreScene() {
  }

  public CoreScene(Object a0) {
  }

  public static CoreScene fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreScene.fromJSON");
  }

  private CoreSurface _baseSurface;

  public CoreSurface getBaseSurface() {
    return _baseSurface;
  }

  public void setBaseSurface(CoreSurface value) {
    _baseSurface = value;
  }

  private CoreSceneViewTilingScheme _sceneViewTilingScheme;

  public CoreSceneViewTilingScheme getSceneViewTilingScheme() {
    return _sceneViewTilingScheme;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public Object clone() {
    throw CoreObject.notImplemented("CoreScene.clone");
  }

}
