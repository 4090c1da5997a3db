// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeometryEditor extends CoreObject {
  public CoreGeometryEditor() {
  }

  private boolean _canRedo;

  public boolean getCanRedo() {
    return _canRedo;
  }

  private boolean _canUndo;

  public boolean getCanUndo() {
    return _canUndo;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  private CoreGeometryEditorElement _selectedElement;

  public CoreGeometryEditorElement getSelectedElement() {
    return _selectedElement;
  }

  private CoreSnapSettings _snapSettings;

  public CoreSnapSettings getSnapSettings() {
    return _snapSettings;
  }

  public void setSnapSettings(CoreSnapSettings value) {
    _snapSettings = value;
  }

  private CoreGeometryEditorTool _tool;

  public CoreGeometryEditorTool getTool() {
    return _tool;
  }

  public void setTool(CoreGeometryEditorTool value) {
    _tool = value;
  }

  private boolean _started;

  public boolean isStarted() {
    return _started;
  }

  private boolean _visible;

  public boolean isVisible() {
    return _visible;
  }

  public void setVisible(boolean value) {
    _visible = value;
  }

  public Object clearGeometry() {
    throw CoreObject.notImplemented("CoreGeometryEditor.clearGeometry");
  }

  public Object clearSelection() {
    throw CoreObject.notImplemented("CoreGeometryEditor.clearSelection");
  }

  public Object deleteSelectedElement() {
    throw CoreObject.notImplemented("CoreGeometryEditor.deleteSelectedElement");
  }

  public Object insertVertex(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.insertVertex");
  }

  public Object moveSelectedElement(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.moveSelectedElement");
  }

  public Object moveSelectedElementWithDelta(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeometryEditor.moveSelectedElementWithDelta");
  }

  public Object redo() {
    throw CoreObject.notImplemented("CoreGeometryEditor.redo");
  }

  public Object replaceGeometry(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.replaceGeometry");
  }

  public Object rotateSelectedElement(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeometryEditor.rotateSelectedElement");
  }

  public Object scaleSelectedElement(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreGeometryEditor.scaleSelectedElement");
  }

  public Object selectGeometry() {
    throw CoreObject.notImplemented("CoreGeometryEditor.selectGeometry");
  }

  public Object selectMidVertex(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeometryEditor.selectMidVertex");
  }

  public Object selectPart(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.selectPart");
  }

  public Object selectVertex(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreGeometryEditor.selectVertex");
  }

  private Object _canRedoChangedCallback;

  public void setCanRedoChangedCallback(Object listener) {
    _canRedoChangedCallback = listener;
  }

  private Object _canUndoChangedCallback;

  public void setCanUndoChangedCallback(Object listener) {
    _canUndoChangedCallback = listener;
  }

  private Object _geometryChangedCallback;

  public void setGeometryChangedCallback(Object listener) {
    _geometryChangedCallback = listener;
  }

  private Object _isStartedChangedCallback;

  public void setIsStartedChangedCallback(Object listener) {
    _isStartedChangedCallback = listener;
  }

  private Object _selectedElementChangedCallback;

  public void setSelectedElementChangedCallback(Object listener) {
    _selectedElementChangedCallback = listener;
  }

  public Object startWithGeometry(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.startWithGeometry");
  }

  public Object startWithGeometryType(Object a0) {
    throw CoreObject.notImplemented("CoreGeometryEditor.startWithGeometryType");
  }

  public CoreGeometry stop() {
    throw CoreObject.notImplemented("CoreGeometryEditor.stop");
  }

  public Object undo() {
    throw CoreObject.notImplemented("CoreGeometryEditor.undo");
  }

}
