// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLevelLayerDefinition extends CoreObject implements CoreJSONSerializable {
  public CoreLevelLayerDefinition(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
  }

  protected CoreLevelLayerDefinition() {
  }

  public static CoreLevelLayerDefinition fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreLevelLayerDefinition.fromJSON");
  }

  private String _facilityIdField;

  public String getFacilityIdField() {
    return _facilityIdField;
  }

  private String _layerId;

  public String getLayerId() {
    return _layerId;
  }

  private String _levelIdField;

  public String getLevelIdField() {
    return _levelIdField;
  }

  private String _levelNumberField;

  public String getLevelNumberField() {
    return _levelNumberField;
  }

  private String _longNameField;

  public String getLongNameField() {
    return _longNameField;
  }

  private String _shortNameField;

  public String getShortNameField() {
    return _shortNameField;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private String _verticalOrderField;

  public String getVerticalOrderField() {
    return _verticalOrderField;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreLevelLayerDefinition.toJSON");
  }

}
