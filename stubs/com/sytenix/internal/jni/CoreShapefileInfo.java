// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreShapefileInfo extends CoreObject {
  private String _copyrightText;

  public String getCopyrightText() {
    return _copyrightText;
  }

  private String _credits;

  public String getCredits() {
    return _credits;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private String _summary;

  public String getSummary() {
    return _summary;
  }

  private CoreArray _tags;

  public CoreArray getTags() {
    return _tags;
  }

  private CoreImage _thumbnail;

  public CoreImage getThumbnail() {
    return _thumbnail;
  }

}
