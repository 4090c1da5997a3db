// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Exposes service description values through getters only, and no code here assigns any field.
 * Every getter therefore returns null, 0 or 0.0, so callers see no travel modes, languages, cost
 * or restriction attributes, and a default facility count of 0.
 */
public class CoreClosestFacilityTaskInfo extends CoreObject {
  private CoreArray _accumulateAttributeNames;

  public CoreArray getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private CoreDictionary _costAttributes;

  public CoreDictionary getCostAttributes() {
    return _costAttributes;
  }

  private double _defaultImpedanceCutoff;

  public double getDefaultImpedanceCutoff() {
    return _defaultImpedanceCutoff;
  }

  private int _defaultTargetFacilityCount;

  public int getDefaultTargetFacilityCount() {
    return _defaultTargetFacilityCount;
  }

  private String _defaultTravelModeName;

  public String getDefaultTravelModeName() {
    return _defaultTravelModeName;
  }

  private CoreUnitSystem _directionsDistanceUnits;

  public CoreUnitSystem getDirectionsDistanceUnits() {
    return _directionsDistanceUnits;
  }

  private String _directionsLanguage;

  public String getDirectionsLanguage() {
    return _directionsLanguage;
  }

  private CoreDirectionsStyle _directionsStyle;

  public CoreDirectionsStyle getDirectionsStyle() {
    return _directionsStyle;
  }

  private CoreNetworkDirectionsSupport _directionsSupport;

  public CoreNetworkDirectionsSupport getDirectionsSupport() {
    return _directionsSupport;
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

  private CoreDictionary _restrictionAttributes;

  public CoreDictionary getRestrictionAttributes() {
    return _restrictionAttributes;
  }

  private CoreRouteShapeType _routeShapeType;

  public CoreRouteShapeType getRouteShapeType() {
    return _routeShapeType;
  }

  private CoreDateTime _startTime;

  public CoreDateTime getStartTime() {
    return _startTime;
  }

  private CoreStartTimeUsage _startTimeUsage;

  public CoreStartTimeUsage getStartTimeUsage() {
    return _startTimeUsage;
  }

  private CoreArray _supportedLanguages;

  public CoreArray getSupportedLanguages() {
    return _supportedLanguages;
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
