// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFeatureReduction extends CoreObject {
  private boolean _enabled;

  public boolean getEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean value) {
    _enabled = value;
  }

  private CoreFeatureReductionType _objectType;

  public CoreFeatureReductionType getObjectType() {
    return _objectType;
  }

}
