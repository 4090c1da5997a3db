// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeodatabaseDeltaInfo extends CoreObject {
  private String _downloadDeltaPath;

  public String getDownloadDeltaPath() {
    return _downloadDeltaPath;
  }

  private String _featureServiceURL;

  public String getFeatureServiceURL() {
    return _featureServiceURL;
  }

  private String _geodatabasePath;

  public String getGeodatabasePath() {
    return _geodatabasePath;
  }

  private String _uploadDeltaPath;

  public String getUploadDeltaPath() {
    return _uploadDeltaPath;
  }

}
