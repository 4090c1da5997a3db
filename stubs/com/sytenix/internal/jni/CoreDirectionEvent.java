// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDirectionEvent extends CoreObject {
  private CoreDateTime _estimatedArrivalTime;

  public CoreDateTime getEstimatedArrivalTime() {
    return _estimatedArrivalTime;
  }

  private double _estimatedArrivalTimeShift;

  public double getEstimatedArrivalTimeShift() {
    return _estimatedArrivalTimeShift;
  }

  private CoreArray _eventMessages;

  public CoreArray getEventMessages() {
    return _eventMessages;
  }

  private String _eventText;

  public String getEventText() {
    return _eventText;
  }

  private CorePoint _geometry;

  public CorePoint getGeometry() {
    return _geometry;
  }

}
