// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFacilityLayerDefinition extends CoreObject implements CoreJSONSerializable {
  public CoreFacilityLayerDefinition(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreFacilityLayerDefinition() {
  }

  public static CoreFacilityLayerDefinition fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreFacilityLayerDefinition.fromJSON");
  }

  private String _facilityIdField;

  public String getFacilityIdField() {
    return _facilityIdField;
  }

  private String _layerId;

  public String getLayerId() {
    return _layerId;
  }

  private String _nameField;

  public String getNameField() {
    return _nameField;
  }

  private String _siteIdField;

  public String getSiteIdField() {
    return _siteIdField;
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
    throw CoreObject.notImplemented("CoreFacilityLayerDefinition.toJSON");
  }

}
