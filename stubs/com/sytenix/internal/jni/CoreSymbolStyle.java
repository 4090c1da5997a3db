// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSymbolStyle extends CoreLoadableObject {
  public CoreSymbolStyle(Object a0) {
  }

  public CoreSymbolStyle(Object a0, Object a1) {
  }

  protected CoreSymbolStyle() {
  }

  public static CoreSymbolStyle createSymbolStyleFromURL(Object a0) {
    throw CoreObject.notImplemented("CoreSymbolStyle.createSymbolStyleFromURL");
  }

  private CoreTask _defaultSearchParametersAsync;

  public CoreTask getDefaultSearchParametersAsync() {
    return _defaultSearchParametersAsync;
  }

  private CoreSymbolStyleType _objectType;

  public CoreSymbolStyleType getObjectType() {
    return _objectType;
  }

  private CorePortal _portal;

  public CorePortal getPortal() {
    return _portal;
  }

  private CorePortalItem _portalItem;

  public CorePortalItem getPortalItem() {
    return _portalItem;
  }

  private String _styleLocation;

  public String getStyleLocation() {
    return _styleLocation;
  }

  private String _styleName;

  public String getStyleName() {
    return _styleName;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public CoreTask getSymbolAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreSymbolStyle.getSymbolAsync");
  }

  public CoreTask searchSymbolsAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreSymbolStyle.searchSymbolsAsync");
  }

}
