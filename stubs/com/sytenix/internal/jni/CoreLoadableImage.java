// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLoadableImage extends CoreLoadableObject {
  public CoreLoadableImage(Object a0) {
  }

  protected CoreLoadableImage() {
  }

  private CoreImage _image;

  public CoreImage getImage() {
    return _image;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

}
