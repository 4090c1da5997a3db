// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFloorLevel extends CoreObject {
  private CoreFloorFacility _facility;

  public CoreFloorFacility getFacility() {
    return _facility;
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  private String _levelId;

  public String getLevelId() {
    return _levelId;
  }

  private int _levelNumber;

  public int getLevelNumber() {
    return _levelNumber;
  }

  private String _longName;

  public String getLongName() {
    return _longName;
  }

  private String _shortName;

  public String getShortName() {
    return _shortName;
  }

  private int _verticalOrder;

  public int getVerticalOrder() {
    return _verticalOrder;
  }

  private boolean _visible;

  public boolean isVisible() {
    return _visible;
  }

  public void setVisible(boolean value) {
    _visible = value;
  }

}
