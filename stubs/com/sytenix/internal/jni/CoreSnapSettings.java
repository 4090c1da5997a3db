// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSnapSettings extends CoreObject {
  public CoreSnapSettings() {
  }

  private boolean _isEnabled;

  public boolean getIsEnabled() {
    return _isEnabled;
  }

  public void setIsEnabled(boolean value) {
    _isEnabled = value;
  }

  private CoreArray _sourceSettings;

  public CoreArray getSourceSettings() {
    return _sourceSettings;
  }

  private double _tolerance;

  public double getTolerance() {
    return _tolerance;
  }

  public void setTolerance(double value) {
    _tolerance = value;
  }

  public Object syncSourceSettings() {
    throw CoreObject.notImplemented("CoreSnapSettings.syncSourceSettings");
  }

}
