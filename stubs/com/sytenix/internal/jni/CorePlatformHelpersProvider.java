// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePlatformHelpersProvider extends CoreObject {
  public CorePlatformHelpersProvider() {
  }

  private Object _applicationLocaleCallback;

  public void setApplicationLocaleCallback(Object listener) {
    _applicationLocaleCallback = listener;
  }

  private Object _convertDateTimeCallback;

  public void setConvertDateTimeCallback(Object listener) {
    _convertDateTimeCallback = listener;
  }

  private Object _convertNumberCallback;

  public void setConvertNumberCallback(Object listener) {
    _convertNumberCallback = listener;
  }

}
