// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Stores route-solving options in plain fields with no checks: each setter keeps its value as
 * given, including the untyped stops and barrier objects, and the no-argument constructor leaves
 * booleans false and references null.
 */
public class CoreRouteParameters extends CoreObject {
  public CoreRouteParameters() {
  }

  /**
   * Has no setter and is never assigned, so this getter always returns null.
   */
  private CoreArray _accumulateAttributeNames;

  public CoreArray getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private CoreUnitSystem _directionsDistanceUnits;

  public CoreUnitSystem getDirectionsDistanceUnits() {
    return _directionsDistanceUnits;
  }

  public void setDirectionsDistanceUnits(CoreUnitSystem value) {
    _directionsDistanceUnits = value;
  }

  private String _directionsLanguage;

  public String getDirectionsLanguage() {
    return _directionsLanguage;
  }

  public void setDirectionsLanguage(String value) {
    _directionsLanguage = value;
  }

  private CoreDirectionsStyle _directionsStyle;

  public CoreDirectionsStyle getDirectionsStyle() {
    return _directionsStyle;
  }

  public void setDirectionsStyle(CoreDirectionsStyle value) {
    _directionsStyle = value;
  }

  private boolean _findBestSequence;

  public boolean getFindBestSequence() {
    return _findBestSequence;
  }

  public void setFindBestSequence(boolean value) {
    _findBestSequence = value;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  public void setOutputSpatialReference(CoreSpatialReference value) {
    _outputSpatialReference = value;
  }

  private Object _pointBarriers;

  public Object getPointBarriers() {
    return _pointBarriers;
  }

  public void setPointBarriers(Object value) {
    _pointBarriers = value;
  }

  private Object _polygonBarriers;

  public Object getPolygonBarriers() {
    return _polygonBarriers;
  }

  public void setPolygonBarriers(Object value) {
    _polygonBarriers = value;
  }

  private Object _polylineBarriers;

  public Object getPolylineBarriers() {
    return _polylineBarriers;
  }

  public void setPolylineBarriers(Object value) {
    _polylineBarriers = value;
  }

  private boolean _preserveFirstStop;

  public boolean getPreserveFirstStop() {
    return _preserveFirstStop;
  }

  public void setPreserveFirstStop(boolean value) {
    _preserveFirstStop = value;
  }

  private boolean _preserveLastStop;

  public boolean getPreserveLastStop() {
    return _preserveLastStop;
  }

  public void setPreserveLastStop(boolean value) {
    _preserveLastStop = value;
  }

  private boolean _returnDirections;

  public boolean getReturnDirections() {
    return _returnDirections;
  }

  public void setReturnDirections(boolean value) {
    _returnDirections = value;
  }

  private boolean _returnPointBarriers;

  public boolean getReturnPointBarriers() {
    return _returnPointBarriers;
  }

  public void setReturnPointBarriers(boolean value) {
    _returnPointBarriers = value;
  }

  private boolean _returnPolygonBarriers;

  public boolean getReturnPolygonBarriers() {
    return _returnPolygonBarriers;
  }

  public void setReturnPolygonBarriers(boolean value) {
    _returnPolygonBarriers = value;
  }

  private boolean _returnPolylineBarriers;

  public boolean getReturnPolylineBarriers() {
    return _returnPolylineBarriers;
  }

  public void setReturnPolylineBarriers(boolean value) {
    _returnPolylineBarriers = value;
  }

  private boolean _returnRoutes;

  public boolean getReturnRoutes() {
    return _returnRoutes;
  }

  public void setReturnRoutes(boolean value) {
    _returnRoutes = value;
  }

  private boolean _returnStops;

  public boolean getReturnStops() {
    return _returnStops;
  }

  public void setReturnStops(boolean value) {
    _returnStops = value;
  }

  private CoreRouteShapeType _routeShapeType;

  public CoreRouteShapeType getRouteShapeType() {
    return _routeShapeType;
  }

  public void setRouteShapeType(CoreRouteShapeType value) {
    _routeShapeType = value;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  public void setStartTime(CoreDateTime value) {
    _startTime = value;
  }

  private Object _stops;

  public Object getStops() {
    return _stops;
  }

  public void setStops(Object value) {
    _stops = value;
  }

  private CoreTravelMode _travelMode;

  public CoreTravelMode getTravelMode() {
    return _travelMode;
  }

  public void setTravelMode(CoreTravelMode value) {
    _travelMode = value;
  }

  /**
   * Clearing, cloning, the where-clause pair and the feature-table setters all throw as not
   * implemented, so stops and barriers can be given only through setStops and the plain barrier
   * setters.
   */
  public Object clearPointBarriers() {
    throw CoreObject.notImplemented("CoreRouteParameters.clearPointBarriers");
  }

  public Object clearPolygonBarriers() {
    throw CoreObject.notImplemented("CoreRouteParameters.clearPolygonBarriers");
  }

  public Object clearPolylineBarriers() {
    throw CoreObject.notImplemented("CoreRouteParameters.clearPolylineBarriers");
  }

  public Object clearStops() {
    throw CoreObject.notImplemented("CoreRouteParameters.clearStops");
  }

  public CoreRouteParameters clone() {
    throw CoreObject.notImplemented("CoreRouteParameters.clone");
  }

  public String getSearchWhereClause(Object a0) {
    throw CoreObject.notImplemented("CoreRouteParameters.getSearchWhereClause");
  }

  public Object setPointBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRouteParameters.setPointBarriersWithFeatureTable");
  }

  public Object setPolygonBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRouteParameters.setPolygonBarriersWithFeatureTable");
  }

  public Object setPolylineBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRouteParameters.setPolylineBarriersWithFeatureTable");
  }

  public Object setSearchWhereClause(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRouteParameters.setSearchWhereClause");
  }

  public Object setStopsWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreRouteParameters.setStopsWithFeatureTable");
  }

}
