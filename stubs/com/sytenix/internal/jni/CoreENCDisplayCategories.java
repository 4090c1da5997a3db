// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreENCDisplayCategories extends CoreObject {
  private boolean _displayBase;

  public boolean getDisplayBase() {
    return _displayBase;
  }

  public void setDisplayBase(boolean value) {
    _displayBase = value;
  }

  private boolean _otherDisplay;

  public boolean getOtherDisplay() {
    return _otherDisplay;
  }

  public void setOtherDisplay(boolean value) {
    _otherDisplay = value;
  }

  private boolean _standardDisplay;

  public boolean getStandardDisplay() {
    return _standardDisplay;
  }

  public void setStandardDisplay(boolean value) {
    _standardDisplay = value;
  }

}
