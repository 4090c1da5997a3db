// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreEllipticArcSegment extends CoreSegment {
  /**
   * Both public constructors ignore their arguments, unlike the native core, which builds the arc
   * from them, so every getter below returns 0, false or null.
   */
  public CoreEllipticArcSegment(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
  }

  public CoreEllipticArcSegment(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
  }

  protected CoreEllipticArcSegment() {
  }

  public static CoreEllipticArcSegment createCircularEllipticArcWithCenterRadiusAndAngles(Object a0, Object a1, Object a2, Object a3, Object a4) {
    throw CoreObject.notImplemented("CoreEllipticArcSegment.createCircularEllipticArcWithCenterRadiusAndAngles");
  }

  public static CoreEllipticArcSegment createCircularEllipticArcWithStartEndAndInterior(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreEllipticArcSegment.createCircularEllipticArcWithStartEndAndInterior");
  }

  private CorePoint _centerPoint;

  public CorePoint getCenterPoint() {
    return _centerPoint;
  }

  private double _centralAngle;

  public double getCentralAngle() {
    return _centralAngle;
  }

  private double _endAngle;

  public double getEndAngle() {
    return _endAngle;
  }

  private boolean _isCircular;

  public boolean getIsCircular() {
    return _isCircular;
  }

  private boolean _isCounterClockwise;

  public boolean getIsCounterClockwise() {
    return _isCounterClockwise;
  }

  private double _minorMajorRatio;

  public double getMinorMajorRatio() {
    return _minorMajorRatio;
  }

  private double _rotationAngle;

  public double getRotationAngle() {
    return _rotationAngle;
  }

  private double _semiMajorAxis;

  public double getSemiMajorAxis() {
    return _semiMajorAxis;
  }

  private double _semiMinorAxis;

  public double getSemiMinorAxis() {
    return _semiMinorAxis;
  }

  private double _startAngle;

  public double getStartAngle() {
    return _startAngle;
  }

}
