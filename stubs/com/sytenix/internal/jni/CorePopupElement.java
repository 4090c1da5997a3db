// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupElement extends CoreObject implements CoreJSONSerializable {
  public static CorePopupElement fromJSON(String a0) {
    throw CoreObject.notImplemented("CorePopupElement.fromJSON");
  }

  private CorePopupElementType _objectType;

  public CorePopupElementType getObjectType() {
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

  private boolean _evaluated;

  public boolean isEvaluated() {
    return _evaluated;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CorePopupElement.toJSON");
  }

}
