// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreElevationSource extends CoreLoadableObject {
  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreElevationSourceType _objectType;

  public CoreElevationSourceType getObjectType() {
    return _objectType;
  }

  private boolean _enabled;

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean value) {
    _enabled = value;
  }

}
