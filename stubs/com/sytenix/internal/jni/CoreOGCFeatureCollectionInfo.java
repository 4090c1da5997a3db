// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOGCFeatureCollectionInfo extends CoreObject {
  private String _collectionId;

  public String getCollectionId() {
    return _collectionId;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

}
