// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRouteTaskInfo extends CoreObject {
  private CoreArray _accumulateAttributeNames;

  public CoreArray getAccumulateAttributeNames() {
    return _accumulateAttributeNames;
  }

  private CoreDictionary _costAttributes;

  public CoreDictionary getCostAttributes() {
    return _costAttributes;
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

  private boolean _findBestSequence;

  public boolean getFindBestSequence() {
    return _findBestSequence;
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

  private boolean _preserveFirstStop;

  public boolean getPreserveFirstStop() {
    return _preserveFirstStop;
  }

  private boolean _preserveLastStop;

  public boolean getPreserveLastStop() {
    return _preserveLastStop;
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

  private CoreArray _supportedLanguages;

  public CoreArray getSupportedLanguages() {
    return _supportedLanguages;
  }

  private CoreArray _supportedRestrictionUsageParameterValues;

  public CoreArray getSupportedRestrictionUsageParameterValues() {
    return _supportedRestrictionUsageParameterValues;
  }

  private boolean _supportsRerouting;

  public boolean getSupportsRerouting() {
    return _supportsRerouting;
  }

  private CoreArray _travelModes;

  public CoreArray getTravelModes() {
    return _travelModes;
  }

}
