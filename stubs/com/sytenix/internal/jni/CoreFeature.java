// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFeature extends CoreObject {
  private CoreDictionary _attributes;

  public CoreDictionary getAttributes() {
    return _attributes;
  }

  private CoreFeatureTable _featureTable;

  public CoreFeatureTable getFeatureTable() {
    return _featureTable;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  public void setGeometry(CoreGeometry value) {
    _geometry = value;
  }

}
