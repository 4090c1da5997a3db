// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Holds service-area solve settings as plain fields whose setters and getters round-trip values;
 * accumulate attribute names, default impedance cutoffs and getValueAsServiceAreaParameters have
 * no setter and no constructor assigns them, so they stay null. The four clear methods, the four
 * set...WithFeatureTable methods and setSearchWhereClause have empty bodies, so after
 * clearFacilities a facilities value set earlier is still returned; clone and getSearchWhereClause
 * throw CoreObject.notImplemented.
 */
public class CoreServiceAreaParameters extends CoreObject {
  private CoreVector _accumulateAttributeNames;

  public CoreVector getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private CoreVector _defaultImpedanceCutoffs;

  public CoreVector getDefaultImpedanceCutoffs() {
    return _defaultImpedanceCutoffs;
  }

  private Object _facilities;

  public Object getFacilities() {
    return _facilities;
  }

  public void setFacilities(Object value) {
    _facilities = value;
  }

  private CoreServiceAreaPolygonCutoffGeometry _geometryAtCutoff;

  public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
    return _geometryAtCutoff;
  }

  public void setGeometryAtCutoff(CoreServiceAreaPolygonCutoffGeometry value) {
    _geometryAtCutoff = value;
  }

  private CoreServiceAreaOverlapGeometry _geometryAtOverlap;

  public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
    return _geometryAtOverlap;
  }

  public void setGeometryAtOverlap(CoreServiceAreaOverlapGeometry value) {
    _geometryAtOverlap = value;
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

  private double _polygonBufferDistance;

  public double getPolygonBufferDistance() {
    return _polygonBufferDistance;
  }

  public void setPolygonBufferDistance(double value) {
    _polygonBufferDistance = value;
  }

  private CoreServiceAreaPolygonDetail _polygonDetail;

  public CoreServiceAreaPolygonDetail getPolygonDetail() {
    return _polygonDetail;
  }

  public void setPolygonDetail(CoreServiceAreaPolygonDetail value) {
    _polygonDetail = value;
  }

  private Object _polylineBarriers;

  public Object getPolylineBarriers() {
    return _polylineBarriers;
  }

  public void setPolylineBarriers(Object value) {
    _polylineBarriers = value;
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

  private boolean _returnPolygons;

  public boolean getReturnPolygons() {
    return _returnPolygons;
  }

  public void setReturnPolygons(boolean value) {
    _returnPolygons = value;
  }

  private boolean _returnPolylineBarriers;

  public boolean getReturnPolylineBarriers() {
    return _returnPolylineBarriers;
  }

  public void setReturnPolylineBarriers(boolean value) {
    _returnPolylineBarriers = value;
  }

  private boolean _returnPolylines;

  public boolean getReturnPolylines() {
    return _returnPolylines;
  }

  public void setReturnPolylines(boolean value) {
    _returnPolylines = value;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  public void setStartTime(CoreDateTime value) {
    _startTime = value;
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

  private CoreServiceAreaParameters _valueAsServiceAreaParameters;

  public CoreServiceAreaParameters getValueAsServiceAreaParameters() {
    return _valueAsServiceAreaParameters;
  }

  public void clearFacilities() {
  }

  public void clearPointBarriers() {
  }

  public void clearPolygonBarriers() {
  }

  public void clearPolylineBarriers() {
  }

  public CoreServiceAreaParameters clone() {
    throw CoreObject.notImplemented("CoreServiceAreaParameters.clone");
  }

  public String getSearchWhereClause(Object a0) {
    throw CoreObject.notImplemented("CoreServiceAreaParameters.getSearchWhereClause");
  }

  public void setFacilitiesWithFeatureTable(Object a0, Object a1) {
  }

  public void setPointBarriersWithFeatureTable(Object a0, Object a1) {
  }

  public void setPolygonBarriersWithFeatureTable(Object a0, Object a1) {
  }

  public void setPolylineBarriersWithFeatureTable(Object a0, Object a1) {
  }

  public void setSearchWhereClause(Object a0, Object a1) {
  }

}
