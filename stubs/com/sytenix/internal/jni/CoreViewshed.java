// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * The static color getters throw as not implemented and the static setters discard their argument;
 * the instance angles, distances and outline flag are plain fields, and getObjectType returns null
 * because nothing here sets it.
 */
public class CoreViewshed extends CoreAnalysis {
  public static CoreColor getFrustumOutlineColor() {
    throw CoreObject.notImplemented("CoreViewshed.getFrustumOutlineColor");
  }

  public static CoreColor getObstructedColor() {
    throw CoreObject.notImplemented("CoreViewshed.getObstructedColor");
  }

  public static CoreColor getVisibleColor() {
    throw CoreObject.notImplemented("CoreViewshed.getVisibleColor");
  }

  public static void setFrustumOutlineColor(CoreColor a0) {
  }

  public static void setObstructedColor(CoreColor a0) {
  }

  public static void setVisibleColor(CoreColor a0) {
  }

  private boolean _frustumOutlineVisible;

  public boolean getFrustumOutlineVisible() {
    return _frustumOutlineVisible;
  }

  public void setFrustumOutlineVisible(boolean value) {
    _frustumOutlineVisible = value;
  }

  private double _horizontalAngle;

  public double getHorizontalAngle() {
    return _horizontalAngle;
  }

  public void setHorizontalAngle(double value) {
    _horizontalAngle = value;
  }

  private double _maxDistance;

  public double getMaxDistance() {
    return _maxDistance;
  }

  public void setMaxDistance(double value) {
    _maxDistance = value;
  }

  private double _minDistance;

  public double getMinDistance() {
    return _minDistance;
  }

  public void setMinDistance(double value) {
    _minDistance = value;
  }

  private CoreAnalysisType _objectType;

  public CoreAnalysisType getObjectType() {
    return _objectType;
  }

  private double _verticalAngle;

  public double getVerticalAngle() {
    return _verticalAngle;
  }

  public void setVerticalAngle(double value) {
    _verticalAngle = value;
  }

}
