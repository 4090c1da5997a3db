// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupMedia extends CoreObject {
  public CorePopupMedia() {
  }

  private String _caption;

  public String getCaption() {
    return _caption;
  }

  public void setCaption(String value) {
    _caption = value;
  }

  private long _imageRefreshInterval;

  public long getImageRefreshInterval() {
    return _imageRefreshInterval;
  }

  public void setImageRefreshInterval(long value) {
    _imageRefreshInterval = value;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

  private CorePopupMediaType _type;

  public CorePopupMediaType getType() {
    return _type;
  }

  public void setType(CorePopupMediaType value) {
    _type = value;
  }

  private CorePopupMediaValue _value;

  public CorePopupMediaValue getValue() {
    return _value;
  }

  public void setValue(CorePopupMediaValue value) {
    _value = value;
  }

  public CoreTask generateChartAsync(Object a0) {
    return CoreTask.notImplementedTask("CorePopupMedia.generateChartAsync");
  }

}
