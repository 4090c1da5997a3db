// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * No code here assigns the form's property fields, so each getter returns null or false; the two
 * callback setters only store their listener, and the edit methods throw or return a
 * not-implemented task.
 */
public class CoreFeatureForm extends CoreObject {
  public CoreFeatureForm(Object a0, Object a1) {
  }

  protected CoreFeatureForm() {
  }

  private CoreAttachmentsFormElement _defaultAttachmentsElement;

  public CoreAttachmentsFormElement getDefaultAttachmentsElement() {
    return _defaultAttachmentsElement;
  }

  private CoreFeatureFormDefinition _definition;

  public CoreFeatureFormDefinition getDefinition() {
    return _definition;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreArray _elements;

  public CoreArray getElements() {
    return _elements;
  }

  private CoreArcGISFeature _feature;

  public CoreArcGISFeature getFeature() {
    return _feature;
  }

  private boolean _preserveFieldValuesWhenHidden;

  public boolean getPreserveFieldValuesWhenHidden() {
    return _preserveFieldValuesWhenHidden;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  private CoreDictionary _validationErrors;

  public CoreDictionary getValidationErrors() {
    return _validationErrors;
  }

  public Object discardEdits() {
    throw CoreObject.notImplemented("CoreFeatureForm.discardEdits");
  }

  public CoreTask evaluateExpressionsAsync() {
    return CoreTask.notImplementedTask("CoreFeatureForm.evaluateExpressionsAsync");
  }

  public CoreTask finishEditingAsync() {
    return CoreTask.notImplementedTask("CoreFeatureForm.finishEditingAsync");
  }

  private Object _titleChangedCallback;

  public void setTitleChangedCallback(Object listener) {
    _titleChangedCallback = listener;
  }

  private Object _validationErrorsChangedCallback;

  public void setValidationErrorsChangedCallback(Object listener) {
    _validationErrorsChangedCallback = listener;
  }

}
