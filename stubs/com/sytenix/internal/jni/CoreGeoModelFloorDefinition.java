// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoModelFloorDefinition extends CoreObject implements CoreJSONSerializable {
  public CoreGeoModelFloorDefinition(Object a0, Object a1, Object a2) {
  }

  protected CoreGeoModelFloorDefinition() {
  }

  public static CoreGeoModelFloorDefinition fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreGeoModelFloorDefinition.fromJSON");
  }

  private CoreFacilityLayerDefinition _facilityLayerDefinition;

  public CoreFacilityLayerDefinition getFacilityLayerDefinition() {
    return _facilityLayerDefinition;
  }

  private CoreLevelLayerDefinition _levelLayerDefinition;

  public CoreLevelLayerDefinition getLevelLayerDefinition() {
    return _levelLayerDefinition;
  }

  private CoreSiteLayerDefinition _siteLayerDefinition;

  public CoreSiteLayerDefinition getSiteLayerDefinition() {
    return _siteLayerDefinition;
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
    throw CoreObject.notImplemented("CoreGeoModelFloorDefinition.toJSON");
  }

}
