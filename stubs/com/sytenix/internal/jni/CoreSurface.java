// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSurface extends CoreLoadableObject {
  public CoreSurface() {
  }

  private CoreBackgroundGrid _backgroundGrid;

  public CoreBackgroundGrid getBackgroundGrid() {
    return _backgroundGrid;
  }

  public void setBackgroundGrid(CoreBackgroundGrid value) {
    _backgroundGrid = value;
  }

  private float _elevationExaggeration;

  public float getElevationExaggeration() {
    return _elevationExaggeration;
  }

  public void setElevationExaggeration(float value) {
    _elevationExaggeration = value;
  }

  private CoreVector _elevationSources;

  public CoreVector getElevationSources() {
    return _elevationSources;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreNavigationConstraint _navigationConstraint;

  public CoreNavigationConstraint getNavigationConstraint() {
    return _navigationConstraint;
  }

  public void setNavigationConstraint(CoreNavigationConstraint value) {
    _navigationConstraint = value;
  }

  private float _opacity;

  public float getOpacity() {
    return _opacity;
  }

  public void setOpacity(float value) {
    _opacity = value;
  }

  private boolean _enabled;

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean value) {
    _enabled = value;
  }

  public CoreTask getElevationAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreSurface.getElevationAsync");
  }

}
