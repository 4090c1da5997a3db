// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOGCFeatureServiceInfo extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreArray _featureCollectionInfos;

  public CoreArray getFeatureCollectionInfos() {
    return _featureCollectionInfos;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

}
