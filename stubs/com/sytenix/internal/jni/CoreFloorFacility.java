// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFloorFacility extends CoreObject {
  private String _facilityId;

  public String getFacilityId() {
    return _facilityId;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  private CoreArray _levels;

  public CoreArray getLevels() {
    return _levels;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreFloorSite _site;

  public CoreFloorSite getSite() {
    return _site;
  }

}
