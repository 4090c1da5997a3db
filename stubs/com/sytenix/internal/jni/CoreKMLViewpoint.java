// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLViewpoint extends CoreObject {
  public static CoreKMLViewpoint createCameraViewpoint(Object a0, Object a1, Object a2, Object a3, Object a4) {
    throw CoreObject.notImplemented("CoreKMLViewpoint.createCameraViewpoint");
  }

  public static CoreKMLViewpoint createLookAtViewpoint(Object a0, Object a1, Object a2, Object a3, Object a4) {
    throw CoreObject.notImplemented("CoreKMLViewpoint.createLookAtViewpoint");
  }

  public static CoreKMLViewpoint createWithViewpoint(Object a0) {
    throw CoreObject.notImplemented("CoreKMLViewpoint.createWithViewpoint");
  }

  private CoreKmlAltitudeMode _altitudeMode;

  public CoreKmlAltitudeMode getAltitudeMode() {
    return _altitudeMode;
  }

  private double _heading;

  public double getHeading() {
    return _heading;
  }

  private CorePoint _location;

  public CorePoint getLocation() {
    return _location;
  }

  private double _pitch;

  public double getPitch() {
    return _pitch;
  }

  private double _range;

  public double getRange() {
    return _range;
  }

  private double _roll;

  public double getRoll() {
    return _roll;
  }

  private CoreKMLViewpointType _type;

  public CoreKMLViewpointType getType() {
    return _type;
  }

}
