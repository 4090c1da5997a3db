// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFloorSite extends CoreObject {
  private CoreArray _facilities;

  public CoreArray getFacilities() {
    return _facilities;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private String _siteId;

  public String getSiteId() {
    return _siteId;
  }

}
