// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDomain extends CoreObject implements CoreJSONSerializable {
  public static CoreDomain fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreDomain.fromJSON");
  }

  private CoreFieldType _fieldType;

  public CoreFieldType getFieldType() {
    return _fieldType;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreDomainType _objectType;

  public CoreDomainType getObjectType() {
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

  public long hash() {
    throw CoreObject.notImplemented("CoreDomain.hash");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreDomain.toJSON");
  }

}
