// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoprocessingDouble extends CoreGeoprocessingParameter {
  public CoreGeoprocessingDouble() {
  }

  public CoreGeoprocessingDouble(Object a0) {
  }

  private double _value;

  public double getValue() {
    return _value;
  }

  public void setValue(double value) {
    _value = value;
  }

}
