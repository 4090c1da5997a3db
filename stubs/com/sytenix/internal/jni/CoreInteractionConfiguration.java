// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreInteractionConfiguration extends CoreObject {
  /**
   * A new configuration has every boolean false and every Object-typed setting and the scale mode
   * null until set, since nothing here supplies native defaults.
   */
  public CoreInteractionConfiguration() {
  }

  /**
   * allowCreation, allowDeletion, allowSelection and allowTransformation are typed as Object in
   * this stub, so any value, null included, is stored without a type or value check and returned
   * exactly as given.
   */
  private Object _allowCreation;

  public Object getAllowCreation() {
    return _allowCreation;
  }

  public void setAllowCreation(Object value) {
    _allowCreation = value;
  }

  private boolean _allowDeletingSelectedElement;

  public boolean getAllowDeletingSelectedElement() {
    return _allowDeletingSelectedElement;
  }

  public void setAllowDeletingSelectedElement(boolean value) {
    _allowDeletingSelectedElement = value;
  }

  private Object _allowDeletion;

  public Object getAllowDeletion() {
    return _allowDeletion;
  }

  public void setAllowDeletion(Object value) {
    _allowDeletion = value;
  }

  private boolean _allowGeometrySelection;

  public boolean getAllowGeometrySelection() {
    return _allowGeometrySelection;
  }

  public void setAllowGeometrySelection(boolean value) {
    _allowGeometrySelection = value;
  }

  private boolean _allowMidVertexSelection;

  public boolean getAllowMidVertexSelection() {
    return _allowMidVertexSelection;
  }

  public void setAllowMidVertexSelection(boolean value) {
    _allowMidVertexSelection = value;
  }

  private boolean _allowMovingSelectedElement;

  public boolean getAllowMovingSelectedElement() {
    return _allowMovingSelectedElement;
  }

  public void setAllowMovingSelectedElement(boolean value) {
    _allowMovingSelectedElement = value;
  }

  private boolean _allowPartCreation;

  public boolean getAllowPartCreation() {
    return _allowPartCreation;
  }

  public void setAllowPartCreation(boolean value) {
    _allowPartCreation = value;
  }

  private boolean _allowPartSelection;

  public boolean getAllowPartSelection() {
    return _allowPartSelection;
  }

  public void setAllowPartSelection(boolean value) {
    _allowPartSelection = value;
  }

  private boolean _allowRotatingSelectedElement;

  public boolean getAllowRotatingSelectedElement() {
    return _allowRotatingSelectedElement;
  }

  public void setAllowRotatingSelectedElement(boolean value) {
    _allowRotatingSelectedElement = value;
  }

  private boolean _allowScalingSelectedElement;

  public boolean getAllowScalingSelectedElement() {
    return _allowScalingSelectedElement;
  }

  public void setAllowScalingSelectedElement(boolean value) {
    _allowScalingSelectedElement = value;
  }

  private Object _allowSelection;

  public Object getAllowSelection() {
    return _allowSelection;
  }

  public void setAllowSelection(Object value) {
    _allowSelection = value;
  }

  private Object _allowTransformation;

  public Object getAllowTransformation() {
    return _allowTransformation;
  }

  public void setAllowTransformation(Object value) {
    _allowTransformation = value;
  }

  private boolean _allowVertexCreation;

  public boolean getAllowVertexCreation() {
    return _allowVertexCreation;
  }

  public void setAllowVertexCreation(boolean value) {
    _allowVertexCreation = value;
  }

  private boolean _allowVertexSelection;

  public boolean getAllowVertexSelection() {
    return _allowVertexSelection;
  }

  public void setAllowVertexSelection(boolean value) {
    _allowVertexSelection = value;
  }

  private boolean _requireSelectionBeforeMove;

  public boolean getRequireSelectionBeforeMove() {
    return _requireSelectionBeforeMove;
  }

  public void setRequireSelectionBeforeMove(boolean value) {
    _requireSelectionBeforeMove = value;
  }

  private CoreGeometryEditorScaleMode _scaleMode;

  public CoreGeometryEditorScaleMode getScaleMode() {
    return _scaleMode;
  }

  public void setScaleMode(CoreGeometryEditorScaleMode value) {
    _scaleMode = value;
  }

}
