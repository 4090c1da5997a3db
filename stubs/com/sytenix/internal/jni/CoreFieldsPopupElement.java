// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFieldsPopupElement extends CorePopupElement {
  public CoreFieldsPopupElement(Object a0) {
  }

  protected CoreFieldsPopupElement() {
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private CoreVector _fields;

  public CoreVector getFields() {
    return _fields;
  }

  private CoreVector _formattedValues;

  public CoreVector getFormattedValues() {
    return _formattedValues;
  }

  private CoreArray _labels;

  public CoreArray getLabels() {
    return _labels;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

}
