// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBingMapsLayer extends CoreServiceImageTiledLayer {
  public CoreBingMapsLayer(Object a0, Object a1) {
  }

  protected CoreBingMapsLayer() {
  }

  private String _culture;

  public String getCulture() {
    return _culture;
  }

  public void setCulture(String value) {
    _culture = value;
  }

  private String _key;

  public String getKey() {
    return _key;
  }

  public void setKey(String value) {
    _key = value;
  }

  private CorePortal _portal;

  public CorePortal getPortal() {
    return _portal;
  }

  private CoreBingMapsLayerStyle _style;

  public CoreBingMapsLayerStyle getStyle() {
    return _style;
  }

  private Object _keyPortalCreatedCallback;

  public void setKeyPortalCreatedCallback(Object listener) {
    _keyPortalCreatedCallback = listener;
  }

}
