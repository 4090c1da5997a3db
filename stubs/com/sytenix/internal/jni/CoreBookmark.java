// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBookmark extends CoreObject {
  public CoreBookmark() {
  }

  public CoreBookmark(Object a0, Object a1) {
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreViewpoint _viewpoint;

  public CoreViewpoint getViewpoint() {
    return _viewpoint;
  }

  public void setViewpoint(CoreViewpoint value) {
    _viewpoint = value;
  }

  public CoreBookmark clone() {
    throw CoreObject.notImplemented("CoreBookmark.clone");
  }

}
