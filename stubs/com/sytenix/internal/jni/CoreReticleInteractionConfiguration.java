// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreReticleInteractionConfiguration extends CoreObject {
  public CoreReticleInteractionConfiguration() {
  }

  private boolean _allowDeletingSelectedElement;

  public boolean getAllowDeletingSelectedElement() {
    return _allowDeletingSelectedElement;
  }

  public void setAllowDeletingSelectedElement(boolean value) {
    _allowDeletingSelectedElement = value;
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

}
