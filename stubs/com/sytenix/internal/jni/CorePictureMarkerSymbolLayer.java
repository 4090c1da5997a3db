// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePictureMarkerSymbolLayer extends CoreMarkerSymbolLayer implements CoreLoadable {
  public CorePictureMarkerSymbolLayer(Object a0) {
  }

  protected CorePictureMarkerSymbolLayer() {
  }

  private final CoreLoadableObject loadable = new CoreLoadableObject();

  public CoreLoadStatus getLoadStatus() {
    return loadable.getLoadStatus();
  }

  public CoreError getLoadError() {
    return loadable.getLoadError();
  }

  public CoreLoadStatusChangedCallbackListener getLoadStatusChangedCallback() {
    return loadable.getLoadStatusChangedCallback();
  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    loadable.setLoadStatusChangedCallback(listener);
  }

  public CoreDoneLoadingCallbackListener getDoneLoadingCallback() {
    return loadable.getDoneLoadingCallback();
  }

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    loadable.setDoneLoadingCallback(listener);
  }

  public void load() {
    loadable.load();
  }

  public void retryLoad() {
    loadable.retryLoad();
  }

  public void cancelLoad() {
    loadable.cancelLoad();
  }

  private CoreImage _image;

  public CoreImage getImage() {
    return _image;
  }

  private CoreColor _tintColor;

  public CoreColor getTintColor() {
    return _tintColor;
  }

  public void setTintColor(CoreColor value) {
    _tintColor = value;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public Object clone() {
    throw CoreObject.notImplemented("CorePictureMarkerSymbolLayer.clone");
  }

}
