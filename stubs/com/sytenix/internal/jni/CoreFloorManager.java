// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFloorManager extends CoreLoadableObject {
  private CoreArray _facilities;

  public CoreArray getFacilities() {
    return _facilities;
  }

  private CoreLayer _facilityLayer;

  public CoreLayer getFacilityLayer() {
    return _facilityLayer;
  }

  private CoreLayer _levelLayer;

  public CoreLayer getLevelLayer() {
    return _levelLayer;
  }

  private CoreArray _levels;

  public CoreArray getLevels() {
    return _levels;
  }

  private CoreLayer _siteLayer;

  public CoreLayer getSiteLayer() {
    return _siteLayer;
  }

  private CoreArray _sites;

  public CoreArray getSites() {
    return _sites;
  }

}
