// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityNamedTraceConfigurationQueryParameters extends CoreObject {
  public CoreUtilityNamedTraceConfigurationQueryParameters() {
  }

  private CoreVector _creators;

  public CoreVector getCreators() {
    return _creators;
  }

  private CoreVector _globalIds;

  public CoreVector getGlobalIds() {
    return _globalIds;
  }

  private CoreVector _names;

  public CoreVector getNames() {
    return _names;
  }

  private CoreVector _tags;

  public CoreVector getTags() {
    return _tags;
  }

}
