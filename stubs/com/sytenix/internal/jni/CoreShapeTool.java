// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreShapeTool extends CoreGeometryEditorTool {
  public static CoreShapeTool create(CoreShapeToolType a0) {
    throw CoreObject.notImplemented("CoreShapeTool.create");
  }

  private CoreInteractionConfiguration _configuration;

  public CoreInteractionConfiguration getConfiguration() {
    return _configuration;
  }

  public void setConfiguration(CoreInteractionConfiguration value) {
    _configuration = value;
  }

  private CoreShapeToolType _shapeType;

  public CoreShapeToolType getShapeType() {
    return _shapeType;
  }

}
