// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreAttachmentsPopupElement extends CorePopupElement {
  public CoreAttachmentsPopupElement(Object a0) {
  }

  protected CoreAttachmentsPopupElement() {
  }

  private CoreArray _attachments;

  public CoreArray getAttachments() {
    return _attachments;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private CorePopupAttachmentsDisplayType _displayType;

  public CorePopupAttachmentsDisplayType getDisplayType() {
    return _displayType;
  }

  public void setDisplayType(CorePopupAttachmentsDisplayType value) {
    _displayType = value;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

  public CoreTask fetchAttachmentsAsync() {
    return CoreTask.notImplementedTask("CoreAttachmentsPopupElement.fetchAttachmentsAsync");
  }

}
