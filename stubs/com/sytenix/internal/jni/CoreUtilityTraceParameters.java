// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceParameters extends CoreObject {
  public CoreUtilityTraceParameters(Object a0, Object a1) {
  }

  protected CoreUtilityTraceParameters() {
  }

  private CoreVector _barriers;

  public CoreVector getBarriers() {
    return _barriers;
  }

  private CoreVector _filterBarriers;

  public CoreVector getFilterBarriers() {
    return _filterBarriers;
  }

  private CoreVector _resultTypes;

  public CoreVector getResultTypes() {
    return _resultTypes;
  }

  private CoreVector _startingLocations;

  public CoreVector getStartingLocations() {
    return _startingLocations;
  }

  private CoreUtilityTraceConfiguration _traceConfiguration;

  public CoreUtilityTraceConfiguration getTraceConfiguration() {
    return _traceConfiguration;
  }

  public void setTraceConfiguration(CoreUtilityTraceConfiguration value) {
    _traceConfiguration = value;
  }

  private CoreUtilityTraceType _traceType;

  public CoreUtilityTraceType getTraceType() {
    return _traceType;
  }

}
