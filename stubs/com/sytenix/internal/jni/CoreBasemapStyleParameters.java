// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBasemapStyleParameters extends CoreObject {
  public CoreBasemapStyleParameters() {
  }

  private CoreBasemapStyleLanguageStrategy _languageStrategy;

  public CoreBasemapStyleLanguageStrategy getLanguageStrategy() {
    return _languageStrategy;
  }

  public void setLanguageStrategy(CoreBasemapStyleLanguageStrategy value) {
    _languageStrategy = value;
  }

  private String _specificLanguage;

  public String getSpecificLanguage() {
    return _specificLanguage;
  }

  public void setSpecificLanguage(String value) {
    _specificLanguage = value;
  }

  private CoreWorldview _worldview;

  public CoreWorldview getWorldview() {
    return _worldview;
  }

  public void setWorldview(CoreWorldview value) {
    _worldview = value;
  }

}
