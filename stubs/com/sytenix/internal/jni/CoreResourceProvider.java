// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreResourceProvider extends CoreObject {
  public CoreResourceProvider() {
  }

  private Object _getResourceStringCallback;

  public void setGetResourceStringCallback(Object listener) {
    _getResourceStringCallback = listener;
  }

}
