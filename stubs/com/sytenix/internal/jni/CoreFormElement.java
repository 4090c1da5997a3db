// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFormElement extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private String _label;

  public String getLabel() {
    return _label;
  }

  private CoreFormElementType _objectType;

  public CoreFormElementType getObjectType() {
    return _objectType;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private boolean _visible;

  public boolean isVisible() {
    return _visible;
  }

  public long hash() {
    throw CoreObject.notImplemented("CoreFormElement.hash");
  }

  private Object _isVisibleChangedCallback;

  public void setIsVisibleChangedCallback(Object listener) {
    _isVisibleChangedCallback = listener;
  }

}
