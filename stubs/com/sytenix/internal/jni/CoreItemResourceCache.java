// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreItemResourceCache extends CoreLoadableObject {
  public CoreItemResourceCache(Object a0) {
  }

  protected CoreItemResourceCache() {
  }

  private CoreLocalItem _item;

  public CoreLocalItem getItem() {
    return _item;
  }

  private String _path;

  public String getPath() {
    return _path;
  }

}
