// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceFilter extends CoreObject {
  public CoreUtilityTraceFilter() {
  }

  private CoreUtilityTraceCondition _barriers;

  public CoreUtilityTraceCondition getBarriers() {
    return _barriers;
  }

  public void setBarriers(CoreUtilityTraceCondition value) {
    _barriers = value;
  }

  private CoreUtilityNetworkAttribute _bitsetNetworkAttribute;

  public CoreUtilityNetworkAttribute getBitsetNetworkAttribute() {
    return _bitsetNetworkAttribute;
  }

  public void setBitsetNetworkAttribute(CoreUtilityNetworkAttribute value) {
    _bitsetNetworkAttribute = value;
  }

  private CoreVector _functionBarriers;

  public CoreVector getFunctionBarriers() {
    return _functionBarriers;
  }

  private CoreUtilityNearestNeighbor _nearestNeighbor;

  public CoreUtilityNearestNeighbor getNearestNeighbor() {
    return _nearestNeighbor;
  }

  public void setNearestNeighbor(CoreUtilityNearestNeighbor value) {
    _nearestNeighbor = value;
  }

  private CoreUtilityTraversabilityScope _scope;

  public CoreUtilityTraversabilityScope getScope() {
    return _scope;
  }

  public void setScope(CoreUtilityTraversabilityScope value) {
    _scope = value;
  }

}
