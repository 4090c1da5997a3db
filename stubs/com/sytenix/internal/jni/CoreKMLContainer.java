// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLContainer extends CoreKMLNode {
  private CoreVector _childNodes;

  public CoreVector getChildNodes() {
    return _childNodes;
  }

  private CoreKmlListItemType _listItemType;

  public CoreKmlListItemType getListItemType() {
    return _listItemType;
  }

  public void setListItemType(CoreKmlListItemType value) {
    _listItemType = value;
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

}
