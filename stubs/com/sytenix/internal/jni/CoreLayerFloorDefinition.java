// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLayerFloorDefinition extends CoreObject implements CoreJSONSerializable {
  public CoreLayerFloorDefinition(Object a0) {
  }

  protected CoreLayerFloorDefinition() {
  }

  public static CoreLayerFloorDefinition fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreLayerFloorDefinition.fromJSON");
  }

  private String _floorField;

  public String getFloorField() {
    return _floorField;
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
    throw CoreObject.notImplemented("CoreLayerFloorDefinition.toJSON");
  }

}
