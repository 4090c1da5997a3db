// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreImageFrame extends CoreLoadableObject {
  public CoreImageFrame(Object a0) {
  }

  public CoreImageFrame(Object a0, Object a1) {
  }

  protected CoreImageFrame() {
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreImage _image;

  public CoreImage getImage() {
    return _image;
  }

  private CorePolygon _quadrilateral;

  public CorePolygon getQuadrilateral() {
    return _quadrilateral;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

}
