// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityNamedTraceConfiguration extends CoreObject {
  private String _creator;

  public String getCreator() {
    return _creator;
  }

  private CoreUtilityTraceConfiguration _defaultTraceConfiguration;

  public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
    return _defaultTraceConfiguration;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreGUID _globalId;

  public CoreGUID getGlobalId() {
    return _globalId;
  }

  private CoreUtilityMinimumStartingLocations _minimumStartingLocations;

  public CoreUtilityMinimumStartingLocations getMinimumStartingLocations() {
    return _minimumStartingLocations;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreArray _resultTypes;

  public CoreArray getResultTypes() {
    return _resultTypes;
  }

  private CoreArray _tags;

  public CoreArray getTags() {
    return _tags;
  }

  private CoreUtilityTraceType _traceType;

  public CoreUtilityTraceType getTraceType() {
    return _traceType;
  }

}
