// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Exposes service-area task settings through getters only; no constructor or setter assigns the
 * private fields, so every object field reads null, the two booleans false and the two doubles
 * 0.0.
 */
public class CoreServiceAreaTaskInfo extends CoreObject {
  private CoreArray _accumulateAttributeNames;

  public CoreArray getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private CoreDictionary _costAttributes;

  public CoreDictionary getCostAttributes() {
    return _costAttributes;
  }

  private CoreArray _defaultImpedanceCutoffs;

  public CoreArray getDefaultImpedanceCutoffs() {
    return _defaultImpedanceCutoffs;
  }

  private String _defaultTravelModeName;

  public String getDefaultTravelModeName() {
    return _defaultTravelModeName;
  }

  private CoreServiceAreaPolygonCutoffGeometry _geometryAtCutoff;

  public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
    return _geometryAtCutoff;
  }

  private CoreServiceAreaOverlapGeometry _geometryAtOverlap;

  public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
    return _geometryAtOverlap;
  }

  private double _maxLocatingDistance;

  public double getMaxLocatingDistance() {
    return _maxLocatingDistance;
  }

  private String _networkName;

  public String getNetworkName() {
    return _networkName;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  private double _polygonBufferDistance;

  public double getPolygonBufferDistance() {
    return _polygonBufferDistance;
  }

  private CoreServiceAreaPolygonDetail _polygonDetail;

  public CoreServiceAreaPolygonDetail getPolygonDetail() {
    return _polygonDetail;
  }

  private CoreDictionary _restrictionAttributes;

  public CoreDictionary getRestrictionAttributes() {
    return _restrictionAttributes;
  }

  private boolean _returnPolygons;

  public boolean getReturnPolygons() {
    return _returnPolygons;
  }

  private boolean _returnPolylines;

  public boolean getReturnPolylines() {
    return _returnPolylines;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  private CoreArray _supportedRestrictionUsageParameterValues;

  public CoreArray getSupportedRestrictionUsageParameterValues() {
    return _supportedRestrictionUsageParameterValues;
  }

  private CoreTravelDirection _travelDirection;

  public CoreTravelDirection getTravelDirection() {
    return _travelDirection;
  }

  private CoreArray _travelModes;

  public CoreArray getTravelModes() {
    return _travelModes;
  }

}
