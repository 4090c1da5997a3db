// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreENCEnvironmentSettings extends CoreObject {
  private CoreENCDisplaySettings _displaySettings;

  public CoreENCDisplaySettings getDisplaySettings() {
    return _displaySettings;
  }

  private String _resourcePath;

  public String getResourcePath() {
    return _resourcePath;
  }

  public void setResourcePath(String value) {
    _resourcePath = value;
  }

  private String _sencDataPath;

  public String getSENCDataPath() {
    return _sencDataPath;
  }

  public void setSENCDataPath(String value) {
    _sencDataPath = value;
  }

}
