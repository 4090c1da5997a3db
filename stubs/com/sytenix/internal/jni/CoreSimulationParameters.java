// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSimulationParameters extends CoreObject {
  public CoreSimulationParameters(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreSimulationParameters() {
  }

  private double _horizontalAccuracy;

  public double getHorizontalAccuracy() {
    return _horizontalAccuracy;
  }

  public void setHorizontalAccuracy(double value) {
    _horizontalAccuracy = value;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  public void setStartTime(CoreDateTime value) {
    _startTime = value;
  }

  private double _velocity;

  public double getVelocity() {
    return _velocity;
  }

  public void setVelocity(double value) {
    _velocity = value;
  }

  private double _verticalAccuracy;

  public double getVerticalAccuracy() {
    return _verticalAccuracy;
  }

  public void setVerticalAccuracy(double value) {
    _verticalAccuracy = value;
  }

}
