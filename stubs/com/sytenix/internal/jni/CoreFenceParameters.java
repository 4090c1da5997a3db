// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFenceParameters extends CoreObject {
  public static CoreFenceParameters createFromGeoElement(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreFenceParameters.createFromGeoElement");
  }

  private double _bufferDistance;

  public double getBufferDistance() {
    return _bufferDistance;
  }

  private CoreFenceParametersType _objectType;

  public CoreFenceParametersType getObjectType() {
    return _objectType;
  }

}
