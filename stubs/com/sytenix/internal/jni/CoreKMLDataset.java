// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLDataset extends CoreLoadableObject {
  public CoreKMLDataset(Object a0) {
  }

  protected CoreKMLDataset() {
  }

  private CoreArray _rootNodes;

  public CoreArray getRootNodes() {
    return _rootNodes;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  private Object _kmlNetworkLinkMessageReceivedCallback;

  public void setKMLNetworkLinkMessageReceivedCallback(Object listener) {
    _kmlNetworkLinkMessageReceivedCallback = listener;
  }

  private Object _kmlNodeBalloonVisibilityChangedCallback;

  public void setKMLNodeBalloonVisibilityChangedCallback(Object listener) {
    _kmlNodeBalloonVisibilityChangedCallback = listener;
  }

  private Object _kmlNodeRefreshStatusChangedCallback;

  public void setKMLNodeRefreshStatusChangedCallback(Object listener) {
    _kmlNodeRefreshStatusChangedCallback = listener;
  }

}
