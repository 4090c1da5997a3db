// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFeatureTemplate extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreDrawingTool _drawingTool;

  public CoreDrawingTool getDrawingTool() {
    return _drawingTool;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreDictionary _prototypeAttributes;

  public CoreDictionary getPrototypeAttributes() {
    return _prototypeAttributes;
  }

}
