// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFeatureType extends CoreObject {
  private CoreDictionary _domains;

  public CoreDictionary getDomains() {
    return _domains;
  }

  private CoreElement _id;

  public CoreElement getId() {
    return _id;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreArray _templates;

  public CoreArray getTemplates() {
    return _templates;
  }

}
