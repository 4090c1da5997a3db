// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a location reading: position, accuracies, speed, course, time and the source's own properties.
package com.sytenix.internal.jni;

public class CoreLocation extends CoreObject {
  private final CorePoint position;
  private final double horizontalAccuracy;
  private final double verticalAccuracy;
  private final double velocity;
  private final double course;
  private final boolean lastKnown;
  private final CoreDateTime timestamp;
  private final CoreDictionary additionalSourceProperties;

  public CoreLocation(CorePoint position, double horizontalAccuracy, double verticalAccuracy, double velocity,
      double course, boolean lastKnown, CoreDateTime timestamp, CoreDictionary additionalSourceProperties) {
    this.position = position;
    this.horizontalAccuracy = horizontalAccuracy;
    this.verticalAccuracy = verticalAccuracy;
    this.velocity = velocity;
    this.course = course;
    this.lastKnown = lastKnown;
    this.timestamp = timestamp;
    this.additionalSourceProperties = additionalSourceProperties;
  }

  /** For the kinds of location that fill in their own readings. */
  protected CoreLocation() {
    this(null, Double.NaN, Double.NaN, Double.NaN, Double.NaN, false, null,
        new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT));
  }

  public CorePoint getPosition() {
    return position;
  }

  public double getHorizontalAccuracy() {
    return horizontalAccuracy;
  }

  public double getVerticalAccuracy() {
    return verticalAccuracy;
  }

  public double getVelocity() {
    return velocity;
  }

  public double getCourse() {
    return course;
  }

  public boolean getLastKnown() {
    return lastKnown;
  }

  public CoreDateTime getTimestamp() {
    return timestamp;
  }

  public CoreDictionary getAdditionalSourceProperties() {
    return additionalSourceProperties;
  }

  public CoreLocationType getObjectType() {
    return CoreLocationType.LOCATION;
  }
}
