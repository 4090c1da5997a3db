// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWMSFeature extends CoreObject implements CoreGeoElement {
  public CoreElement getAttributeValue(Object a0) {
    throw CoreObject.notImplemented("CoreWMSFeature.getAttributeValue");
  }

  private CoreDictionary _attributes;

  public CoreDictionary getAttributes() {
    return _attributes;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

}
