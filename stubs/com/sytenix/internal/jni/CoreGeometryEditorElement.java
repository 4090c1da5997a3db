// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeometryEditorElement extends CoreObject {
  private boolean _canDelete;

  public boolean getCanDelete() {
    return _canDelete;
  }

  private boolean _canMove;

  public boolean getCanMove() {
    return _canMove;
  }

  private boolean _canRotate;

  public boolean getCanRotate() {
    return _canRotate;
  }

  private boolean _canScale;

  public boolean getCanScale() {
    return _canScale;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreGeometryEditorElementType _objectType;

  public CoreGeometryEditorElementType getObjectType() {
    return _objectType;
  }

}
