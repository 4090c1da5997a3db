// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupMediaValue extends CoreObject {
  public CorePopupMediaValue() {
  }

  private CoreVector _data;

  public CoreVector getData() {
    return _data;
  }

  private CoreVector _fieldNames;

  public CoreVector getFieldNames() {
    return _fieldNames;
  }

  private CoreArray _labels;

  public CoreArray getLabels() {
    return _labels;
  }

  private String _linkURL;

  public String getLinkURL() {
    return _linkURL;
  }

  public void setLinkURL(String value) {
    _linkURL = value;
  }

  private String _normalizeFieldName;

  public String getNormalizeFieldName() {
    return _normalizeFieldName;
  }

  public void setNormalizeFieldName(String value) {
    _normalizeFieldName = value;
  }

  private String _sourceURL;

  public String getSourceURL() {
    return _sourceURL;
  }

  public void setSourceURL(String value) {
    _sourceURL = value;
  }

  private String _tooltipFieldName;

  public String getTooltipFieldName() {
    return _tooltipFieldName;
  }

  public void setTooltipFieldName(String value) {
    _tooltipFieldName = value;
  }

}
