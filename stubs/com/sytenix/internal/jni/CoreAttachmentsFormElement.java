// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreAttachmentsFormElement extends CoreFormElement {
  private CoreArray _attachments;

  public CoreArray getAttachments() {
    return _attachments;
  }

  private CoreAttachmentsFormInput _input;

  public CoreAttachmentsFormInput getInput() {
    return _input;
  }

  private String _keyword;

  public String getKeyword() {
    return _keyword;
  }

  private boolean _editable;

  public boolean isEditable() {
    return _editable;
  }

  public CoreFormAttachment addAttachment(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreAttachmentsFormElement.addAttachment");
  }

  public Object deleteAttachment(Object a0) {
    throw CoreObject.notImplemented("CoreAttachmentsFormElement.deleteAttachment");
  }

  public CoreTask fetchAttachmentsAsync() {
    return CoreTask.notImplementedTask("CoreAttachmentsFormElement.fetchAttachmentsAsync");
  }

  private Object _isEditableChangedCallback;

  public void setIsEditableChangedCallback(Object listener) {
    _isEditableChangedCallback = listener;
  }

}
