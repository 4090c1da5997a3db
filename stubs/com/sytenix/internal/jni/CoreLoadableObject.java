// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the load cycle of a loadable core object: NOTLOADED -> LOADING -> LOADED or FAILEDTOLOAD, reported through
// the status and done callbacks. Loading runs at once on the caller's thread. What a class can load without
// the engine it says by overriding loadContent; the rest fails to load with the not-implemented error.
package com.sytenix.internal.jni;

public class CoreLoadableObject extends CoreObject implements CoreLoadable {
  private volatile CoreLoadStatus loadStatus = CoreLoadStatus.NOTLOADED;
  private volatile CoreError loadError;
  private CoreLoadStatusChangedCallbackListener loadStatusChangedCallback;
  private CoreDoneLoadingCallbackListener doneLoadingCallback;

  /** Loads the object's content; returns the error that stops it, or null when it is loaded. */
  protected CoreError loadContent() {
    return CoreError.notImplementedError(getClass().getSimpleName() + ".load");
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return loadStatus;
  }

  @Override
  public CoreError getLoadError() {
    return loadError;
  }

  @Override
  public CoreLoadStatusChangedCallbackListener getLoadStatusChangedCallback() {
    return loadStatusChangedCallback;
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    loadStatusChangedCallback = listener;
  }

  @Override
  public CoreDoneLoadingCallbackListener getDoneLoadingCallback() {
    return doneLoadingCallback;
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    doneLoadingCallback = listener;
  }

  @Override
  public void load() {
    boolean start;
    synchronized (this) {
      start = loadStatus == CoreLoadStatus.NOTLOADED;
      if (start) {
        setStatus(CoreLoadStatus.LOADING);
      }
    }
    if (start) {
      CoreError error = loadContent();
      loadError = error;
      setStatus(error == null ? CoreLoadStatus.LOADED : CoreLoadStatus.FAILEDTOLOAD);
    }
    if (doneLoadingCallback != null) {
      doneLoadingCallback.call(loadError);
    }
  }

  @Override
  public void retryLoad() {
    synchronized (this) {
      if (loadStatus == CoreLoadStatus.FAILEDTOLOAD) {
        loadError = null;
        loadStatus = CoreLoadStatus.NOTLOADED;
      }
    }
    load();
  }

  @Override
  public void cancelLoad() {
  }

  private void setStatus(CoreLoadStatus status) {
    loadStatus = status;
    if (loadStatusChangedCallback != null) {
      loadStatusChangedCallback.call(status);
    }
  }
}
