// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSnapSourceSettings extends CoreObject {
  private CoreElement _source;

  public CoreElement getSource() {
    return _source;
  }

  private boolean _enabled;

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean value) {
    _enabled = value;
  }

}
