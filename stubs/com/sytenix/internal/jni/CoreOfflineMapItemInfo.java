// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineMapItemInfo extends CoreObject {
  public CoreOfflineMapItemInfo() {
  }

  private String _accessInformation;

  public String getAccessInformation() {
    return _accessInformation;
  }

  public void setAccessInformation(String value) {
    _accessInformation = value;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private String _snippet;

  public String getSnippet() {
    return _snippet;
  }

  public void setSnippet(String value) {
    _snippet = value;
  }

  private CoreVector _tags;

  public CoreVector getTags() {
    return _tags;
  }

  private String _termsOfUse;

  public String getTermsOfUse() {
    return _termsOfUse;
  }

  public void setTermsOfUse(String value) {
    _termsOfUse = value;
  }

  private CoreImage _thumbnail;

  public CoreImage getThumbnail() {
    return _thumbnail;
  }

  public void setThumbnail(CoreImage value) {
    _thumbnail = value;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

}
