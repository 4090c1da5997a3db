// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBasemapStyleInfo extends CoreObject {
  private CoreArray _languageStrategies;

  public CoreArray getLanguageStrategies() {
    return _languageStrategies;
  }

  private CoreArray _languages;

  public CoreArray getLanguages() {
    return _languages;
  }

  private CoreBasemapStyle _style;

  public CoreBasemapStyle getStyle() {
    return _style;
  }

  private String _styleName;

  public String getStyleName() {
    return _styleName;
  }

  private CoreLoadableImage _thumbnail;

  public CoreLoadableImage getThumbnail() {
    return _thumbnail;
  }

  private CoreArray _worldviews;

  public CoreArray getWorldviews() {
    return _worldviews;
  }

}
