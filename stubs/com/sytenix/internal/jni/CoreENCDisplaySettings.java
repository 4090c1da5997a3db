// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreENCDisplaySettings extends CoreObject {
  private CoreEncMarinerSettings _marinerSettings;

  public CoreEncMarinerSettings getMarinerSettings() {
    return _marinerSettings;
  }

  private CoreEncTextGroupVisibilitySettings _textGroupVisibilitySettings;

  public CoreEncTextGroupVisibilitySettings getTextGroupVisibilitySettings() {
    return _textGroupVisibilitySettings;
  }

  private CoreENCViewingGroupSettings _viewingGroupSettings;

  public CoreENCViewingGroupSettings getViewingGroupSettings() {
    return _viewingGroupSettings;
  }

}
