// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocationViewshed extends CoreViewshed {
  public CoreLocationViewshed(Object a0, Object a1, Object a2) {
  }

  public CoreLocationViewshed(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
  }

  protected CoreLocationViewshed() {
  }

  private double _heading;

  public double getHeading() {
    return _heading;
  }

  public void setHeading(double value) {
    _heading = value;
  }

  private CorePoint _location;

  public CorePoint getLocation() {
    return _location;
  }

  public void setLocation(CorePoint value) {
    _location = value;
  }

  private double _pitch;

  public double getPitch() {
    return _pitch;
  }

  public void setPitch(double value) {
    _pitch = value;
  }

  public Object updateFromCamera(Object a0) {
    throw CoreObject.notImplemented("CoreLocationViewshed.updateFromCamera");
  }

}
