// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLNetworkLink extends CoreKMLNode {
  /**
   * The argument is ignored, so getUri returns null until setUri is called, and getChildNodes and
   * isPartiallyVisible stay null and false because nothing assigns them.
   */
  public CoreKMLNetworkLink(Object a0) {
  }

  protected CoreKMLNetworkLink() {
  }

  private boolean _canFlyToNode;

  public boolean getCanFlyToNode() {
    return _canFlyToNode;
  }

  public void setCanFlyToNode(boolean value) {
    _canFlyToNode = value;
  }

  private CoreArray _childNodes;

  public CoreArray getChildNodes() {
    return _childNodes;
  }

  private boolean _hasRefreshVisibility;

  public boolean getHasRefreshVisibility() {
    return _hasRefreshVisibility;
  }

  public void setHasRefreshVisibility(boolean value) {
    _hasRefreshVisibility = value;
  }

  private CoreKmlListItemType _listItemType;

  public CoreKmlListItemType getListItemType() {
    return _listItemType;
  }

  public void setListItemType(CoreKmlListItemType value) {
    _listItemType = value;
  }

  private long _refreshInterval;

  public long getRefreshInterval() {
    return _refreshInterval;
  }

  public void setRefreshInterval(long value) {
    _refreshInterval = value;
  }

  private CoreKmlRefreshMode _refreshMode;

  public CoreKmlRefreshMode getRefreshMode() {
    return _refreshMode;
  }

  public void setRefreshMode(CoreKmlRefreshMode value) {
    _refreshMode = value;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public void setUri(String value) {
    _uri = value;
  }

  private CoreKMLViewRefreshMode _viewRefreshMode;

  public CoreKMLViewRefreshMode getViewRefreshMode() {
    return _viewRefreshMode;
  }

  public void setViewRefreshMode(CoreKMLViewRefreshMode value) {
    _viewRefreshMode = value;
  }

  private long _viewRefreshTime;

  public long getViewRefreshTime() {
    return _viewRefreshTime;
  }

  public void setViewRefreshTime(long value) {
    _viewRefreshTime = value;
  }

  private boolean _open;

  public boolean isOpen() {
    return _open;
  }

  public void setOpen(boolean value) {
    _open = value;
  }

  private boolean _partiallyVisible;

  public boolean isPartiallyVisible() {
    return _partiallyVisible;
  }

  public Object refresh() {
    throw CoreObject.notImplemented("CoreKMLNetworkLink.refresh");
  }

}
