// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFeatureCollection extends CoreLoadableObject implements CoreJSONSerializable {
  public CoreFeatureCollection() {
  }

  public CoreFeatureCollection(Object a0) {
  }

  public static CoreFeatureCollection fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreFeatureCollection.fromJSON");
  }

  private CoreItem _item;

  public CoreItem getItem() {
    return _item;
  }

  public void setItem(CoreItem value) {
    _item = value;
  }

  private CoreVector _tables;

  public CoreVector getTables() {
    return _tables;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreFeatureCollection.toJSON");
  }

}
