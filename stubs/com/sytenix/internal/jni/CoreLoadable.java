// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an object whose content is loaded on request (implemented by CoreLoadableObject).
package com.sytenix.internal.jni;

public interface CoreLoadable {
  CoreLoadStatus getLoadStatus();

  CoreError getLoadError();

  CoreLoadStatusChangedCallbackListener getLoadStatusChangedCallback();

  void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener);

  CoreDoneLoadingCallbackListener getDoneLoadingCallback();

  void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener);

  void load();

  void retryLoad();

  void cancelLoad();
}
