// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTier extends CoreObject {
  private CoreUtilityTraceConfiguration _defaultTraceConfiguration;

  public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
    return _defaultTraceConfiguration;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private int _rank;

  public int getRank() {
    return _rank;
  }

  private CoreUtilityTierTopologyType _topologyType;

  public CoreUtilityTierTopologyType getTopologyType() {
    return _topologyType;
  }

}
