// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreENCLayer extends CoreLayer {
  public CoreENCLayer(Object a0) {
  }

  protected CoreENCLayer() {
  }

  public static CoreENCEnvironmentSettings getEnvironmentSettings() {
    throw CoreObject.notImplemented("CoreENCLayer.getEnvironmentSettings");
  }

  private CoreENCCell _cell;

  public CoreENCCell getCell() {
    return _cell;
  }

  public void clearSelection() {
  }

  public Object selectFeature(Object a0) {
    throw CoreObject.notImplemented("CoreENCLayer.selectFeature");
  }

}
