// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreIntegratedMeshLayer extends CoreLayer {
  public CoreIntegratedMeshLayer(Object a0) {
  }

  protected CoreIntegratedMeshLayer() {
  }

  private double _altitudeOffset;

  public double getAltitudeOffset() {
    return _altitudeOffset;
  }

  public void setAltitudeOffset(double value) {
    _altitudeOffset = value;
  }

  private CoreLinearUnit _altitudeUnit;

  public CoreLinearUnit getAltitudeUnit() {
    return _altitudeUnit;
  }

  public void setAltitudeUnit(CoreLinearUnit value) {
    _altitudeUnit = value;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

}
