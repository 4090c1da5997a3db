// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Stores closest-facility solve settings in plain fields, with facilities, incidents and barriers
 * held as untyped values that are never checked. accumulateAttributeNames has no setter and so
 * always reads null, and every numeric or flag setting starts at 0 or false.
 */
public class CoreClosestFacilityParameters extends CoreObject {
  private CoreVector _accumulateAttributeNames;

  public CoreVector getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private double _defaultImpedanceCutoff;

  public double getDefaultImpedanceCutoff() {
    return _defaultImpedanceCutoff;
  }

  public void setDefaultImpedanceCutoff(double value) {
    _defaultImpedanceCutoff = value;
  }

  private int _defaultTargetFacilityCount;

  public int getDefaultTargetFacilityCount() {
    return _defaultTargetFacilityCount;
  }

  public void setDefaultTargetFacilityCount(int value) {
    _defaultTargetFacilityCount = value;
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

  private Object _facilities;

  public Object getFacilities() {
    return _facilities;
  }

  public void setFacilities(Object value) {
    _facilities = value;
  }

  private Object _incidents;

  public Object getIncidents() {
    return _incidents;
  }

  public void setIncidents(Object value) {
    _incidents = value;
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

  private CoreStartTimeUsage _startTimeUsage;

  public CoreStartTimeUsage getStartTimeUsage() {
    return _startTimeUsage;
  }

  public void setStartTimeUsage(CoreStartTimeUsage value) {
    _startTimeUsage = value;
  }

  private CoreTravelDirection _travelDirection;

  public CoreTravelDirection getTravelDirection() {
    return _travelDirection;
  }

  public void setTravelDirection(CoreTravelDirection value) {
    _travelDirection = value;
  }

  private CoreTravelMode _travelMode;

  public CoreTravelMode getTravelMode() {
    return _travelMode;
  }

  public void setTravelMode(CoreTravelMode value) {
    _travelMode = value;
  }

  /**
   * Each clear method throws instead of emptying its field, so in this stub passing null to the
   * matching plain setter is the only way to reset facilities, incidents or barriers.
   */
  public Object clearFacilities() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clearFacilities");
  }

  public Object clearIncidents() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clearIncidents");
  }

  public Object clearPointBarriers() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clearPointBarriers");
  }

  public Object clearPolygonBarriers() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clearPolygonBarriers");
  }

  public Object clearPolylineBarriers() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clearPolylineBarriers");
  }

  public CoreClosestFacilityParameters clone() {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.clone");
  }

  public String getSearchWhereClause(Object a0) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.getSearchWhereClause");
  }

  /**
   * The feature-table setters and both search-where-clause methods throw, so stops and barriers
   * can be assigned only through the plain setters above.
   */
  public Object setFacilitiesWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setFacilitiesWithFeatureTable");
  }

  public Object setIncidentsWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setIncidentsWithFeatureTable");
  }

  public Object setPointBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setPointBarriersWithFeatureTable");
  }

  public Object setPolygonBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setPolygonBarriersWithFeatureTable");
  }

  public Object setPolylineBarriersWithFeatureTable(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setPolylineBarriersWithFeatureTable");
  }

  public Object setSearchWhereClause(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreClosestFacilityParameters.setSearchWhereClause");
  }

}
