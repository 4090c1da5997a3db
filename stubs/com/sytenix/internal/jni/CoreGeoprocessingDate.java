// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {
  public CoreGeoprocessingDate() {
  }

  public CoreGeoprocessingDate(Object a0) {
  }

  private CoreDateTime _value;

  public CoreDateTime getValue() {
    return _value;
  }

  public void setValue(CoreDateTime value) {
    _value = value;
  }

}
