// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSubtypeSublayer extends CoreArcGISSublayer {
  private CoreArray _featureTemplates;

  public CoreArray getFeatureTemplates() {
    return _featureTemplates;
  }

  private CoreVector _labelDefinitions;

  public CoreVector getLabelDefinitions() {
    return _labelDefinitions;
  }

  private CoreFeatureSubtype _subtype;

  public CoreFeatureSubtype getSubtype() {
    return _subtype;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  public Object clone() {
    throw CoreObject.notImplemented("CoreSubtypeSublayer.clone");
  }

}
