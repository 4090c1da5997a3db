// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeometryEditorReticle extends CoreObject {
  public CoreGeometryEditorReticle() {
  }

  private float _height;

  public float getHeight() {
    return _height;
  }

  private CoreImage _image;

  public CoreImage getImage() {
    return _image;
  }

  public void setImage(CoreImage value) {
    _image = value;
  }

  private float _width;

  public float getWidth() {
    return _width;
  }

  public Object setImageWithSize(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreGeometryEditorReticle.setImageWithSize");
  }

}
