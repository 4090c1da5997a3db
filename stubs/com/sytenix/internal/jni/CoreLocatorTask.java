// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocatorTask extends CoreLoadableObject implements CoreAPIKeyResource {
  public CoreLocatorTask(Object a0) {
  }

  protected CoreLocatorTask() {
  }

  private CoreLocatorInfo _locatorInfo;

  public CoreLocatorInfo getLocatorInfo() {
    return _locatorInfo;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public CoreTask geocodeWithParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreLocatorTask.geocodeWithParameters");
  }

  public CoreTask geocodeWithSearchValuesAndParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreLocatorTask.geocodeWithSearchValuesAndParameters");
  }

  public CoreTask geocodeWithSuggestResultAndParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreLocatorTask.geocodeWithSuggestResultAndParameters");
  }

  public CoreTask reverseGeocode(Object a0) {
    return CoreTask.notImplementedTask("CoreLocatorTask.reverseGeocode");
  }

  public CoreTask reverseGeocodeWithParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreLocatorTask.reverseGeocodeWithParameters");
  }

  public CoreTask suggest(Object a0) {
    return CoreTask.notImplementedTask("CoreLocatorTask.suggest");
  }

  public CoreTask suggestWithParameters(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreLocatorTask.suggestWithParameters");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreLocatorTask.getApiKey");
  }

  /**
   * The key passed in is discarded, so getApiKey cannot hand it back; in this stub getApiKey
   * throws as not implemented instead of returning the key that was set.
   */
  public void setApiKey(String a0) {
  }

}
