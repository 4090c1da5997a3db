// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRouteResult extends CoreObject {
  private String _directionsLanguage;

  public String getDirectionsLanguage() {
    return _directionsLanguage;
  }

  private CoreArray _messages;

  public CoreArray getMessages() {
    return _messages;
  }

  private CoreArray _pointBarriers;

  public CoreArray getPointBarriers() {
    return _pointBarriers;
  }

  private CoreArray _polygonBarriers;

  public CoreArray getPolygonBarriers() {
    return _polygonBarriers;
  }

  private CoreArray _polylineBarriers;

  public CoreArray getPolylineBarriers() {
    return _polylineBarriers;
  }

  private CoreArray _routes;

  public CoreArray getRoutes() {
    return _routes;
  }

}
