// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a unit of angles, by its size in radians.
package com.sytenix.internal.jni;

public class CoreAngularUnit extends CoreUnit {
  private final double radiansPerUnit;

  private CoreAngularUnit(double radiansPerUnit) {
    this.radiansPerUnit = radiansPerUnit;
  }

  public static CoreAngularUnit DEGREES() {
    return new CoreAngularUnit(Math.PI / 180.0);
  }

  public static CoreAngularUnit RADIANS() {
    return new CoreAngularUnit(1.0);
  }

  public double convertTo(CoreAngularUnit toUnit, double angle) {
    return angle * radiansPerUnit / toUnit.radiansPerUnit;
  }
}
