// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLTour extends CoreKMLNode {
  private CoreKMLTourStatus _tourStatus;

  public CoreKMLTourStatus getTourStatus() {
    return _tourStatus;
  }

  private CoreKMLTourStatusChangedCallbackListener _tourStatusChangedCallback;

  public void setTourStatusChangedCallback(CoreKMLTourStatusChangedCallbackListener listener) {
    _tourStatusChangedCallback = listener;
  }

}
