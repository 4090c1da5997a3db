// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeocodeResult extends CoreObject {
  private CoreDictionary _attributes;

  public CoreDictionary getAttributes() {
    return _attributes;
  }

  private CorePoint _displayLocation;

  public CorePoint getDisplayLocation() {
    return _displayLocation;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CorePoint _inputLocation;

  public CorePoint getInputLocation() {
    return _inputLocation;
  }

  private String _label;

  public String getLabel() {
    return _label;
  }

  private CorePoint _routeLocation;

  public CorePoint getRouteLocation() {
    return _routeLocation;
  }

  private double _score;

  public double getScore() {
    return _score;
  }

}
