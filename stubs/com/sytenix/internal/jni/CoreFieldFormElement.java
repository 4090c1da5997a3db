// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Exposes a form field's state; no value field is ever set, so each getter returns null or false.
 */
public class CoreFieldFormElement extends CoreFormElement {
  private CoreDomain _domain;

  public CoreDomain getDomain() {
    return _domain;
  }

  private String _fieldName;

  public String getFieldName() {
    return _fieldName;
  }

  private CoreFieldType _fieldType;

  public CoreFieldType getFieldType() {
    return _fieldType;
  }

  private String _formattedValue;

  public String getFormattedValue() {
    return _formattedValue;
  }

  private boolean _hasValueExpression;

  public boolean getHasValueExpression() {
    return _hasValueExpression;
  }

  private String _hint;

  public String getHint() {
    return _hint;
  }

  private CoreFormInput _input;

  public CoreFormInput getInput() {
    return _input;
  }

  private CoreArray _validationErrors;

  public CoreArray getValidationErrors() {
    return _validationErrors;
  }

  private CoreElement _value;

  public CoreElement getValue() {
    return _value;
  }

  private boolean _editable;

  public boolean isEditable() {
    return _editable;
  }

  private boolean _required;

  public boolean isRequired() {
    return _required;
  }

  /**
   * Listeners are stored but never called, unlike the real element, which reports changes through
   * them.
   */
  private Object _isEditableChangedCallback;

  public void setIsEditableChangedCallback(Object listener) {
    _isEditableChangedCallback = listener;
  }

  private Object _isRequiredChangedCallback;

  public void setIsRequiredChangedCallback(Object listener) {
    _isRequiredChangedCallback = listener;
  }

  private Object _validationErrorsChangedCallback;

  public void setValidationErrorsChangedCallback(Object listener) {
    _validationErrorsChangedCallback = listener;
  }

  private Object _valueChangedCallback;

  public void setValueChangedCallback(Object listener) {
    _valueChangedCallback = listener;
  }

  public Object updateValue(Object a0) {
    throw CoreObject.notImplemented("CoreFieldFormElement.updateValue");
  }

}
